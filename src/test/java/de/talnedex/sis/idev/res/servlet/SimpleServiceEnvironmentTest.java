/*
 * Checks that SimpleServiceEnvironment exposes the request parameters and clears them on cleanUp,
 * using dynamic proxies in place of a servlet request and response.
 */
package de.talnedex.sis.idev.res.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class SimpleServiceEnvironmentTest {

	/**
	 * Proxy that answers getParameterNames and getParameter from the map and returns null for
	 * every other method; a method with a primitive return type would make the proxy throw, so
	 * only methods returning objects may be called on it.
	 */
	private static <T> T proxy(Class<T> type, Map<String, String> parameters) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, method, args) -> {
			if (method.getName().equals("getParameterNames")) {
				return Collections.enumeration(parameters.keySet());
			}
			if (method.getName().equals("getParameter")) {
				return parameters.get(args[0]);
			}
			return null;
		}));
	}

	@Test
	public void requestParametersReachTheService() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("aktion", "form_senden");
		parameters.put("kennung", "melder1");
		// A parameter with an empty name; the count of 2 below shows the environment leaves it
		// out.
		parameters.put("", "leer");
		ServiceEnvironment environment = new SimpleServiceEnvironment(proxy(HttpServletRequest.class, parameters),
			proxy(HttpServletResponse.class, null));

		assertEquals("form_senden", environment.getParameter("aktion"));
		assertEquals(2, environment.getParameterNames().size());
		assertEquals(environment.getParameterMap(), environment.getSimpleParameters());
		assertFalse(environment.isFileUpload());
		assertNull(environment.getMultiPartFile("datei"));

		// After cleanUp the parameters are gone: getParameter gives null and the name list is
		// empty.
		environment.cleanUp();
		assertNull(environment.getParameter("aktion"));
		assertTrue(environment.getParameterNames().isEmpty());

		try {
			// A null response is rejected with IllegalArgumentException; reaching the next line
			// fails the test.
			new SimpleServiceEnvironment(proxy(HttpServletRequest.class, parameters), null);
			throw new AssertionError();
		} catch (IllegalArgumentException expected) {
		}
	}
}
