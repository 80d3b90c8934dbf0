/*
 * Carries one result of the filter consistency check: a severity, a reason and the paths of the
 * elements involved. Filter.check creates overlap warnings with two paths and ambiguity errors
 * with one.
 */
package de.talnedex.sis.csv.filter;

import java.util.List;

/**
 * Fehler/Warnung bei der Konsistenzprüfung von Filtern.
 * 
 */
public class FilterProblem {

	public static enum ProblemSeverity {
		FATAL, ERROR, WARNING, INFO
	}

	public static enum ProblemReason {
		OVERLAP, AMBIGUITY
	}

	private ProblemSeverity severity;
	private ProblemReason reason;
	private List<FilterPath> erroneousElements;

	public FilterProblem(ProblemSeverity severity, ProblemReason reason, List<FilterPath> erroneousElements) {
		this.severity = severity;
		this.reason = reason;
		this.erroneousElements = erroneousElements;
	}
	
	public ProblemSeverity getSeverity() {
		return this.severity;
	}
	
	public ProblemReason getReason() {
		return this.reason;
	}
	
	public List<FilterPath> getErroneousElements() {
		return this.erroneousElements;
	}
	
}
