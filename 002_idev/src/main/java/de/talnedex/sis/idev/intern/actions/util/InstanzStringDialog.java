/*
 * Edits the per-instance text resources kept in one properties file, as a modal dialog. The
 * constructors store both files, build the widgets in init and fill the table from the instance
 * file in initData. The add button appends entries chosen in a second dialog, and the remove
 * button deletes the selected rows. The save button turns the rows back into properties,
 * overwrites the instance file, clears the canceled flag and hides the dialog. Because the dialog
 * is modal, a caller reads isCanceled after setVisible(true) returns.
 */
package de.talnedex.sis.idev.intern.actions.util;

import de.talnedex.sis.idev.res.util.IoUtil;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * Dialog zum Anpassen der Instanz-Texte.
 *
 */
public class InstanzStringDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;
	
	private File allStringsFile;
	private File instanceStringsFile;
	/**
	 * Holds only what initData loaded and serves only to fill the table; saving builds a fresh
	 * Properties from the rows instead.
	 */
	private Properties instanceStrings;
	private JTable table;
	private StringDialog stringDialog;
	/**
	 * Starts true, so closing by the window frame or the cancel button reports a cancel; only a
	 * successful save sets it false.
	 */
	private boolean canceled;


	/**
	 * Erzeugt und initialisiert den Textressourcen-Dialog.
	 * 
	 * @param owner Elternfenster.
	 * @param allStringsFile Texte-Datei.
	 * @param instanceStringsFile Instanz-Texte-Datei.
	 */
	public InstanzStringDialog(Frame owner, File allStringsFile,
			File instanceStringsFile) {
		super(owner, "Instanz-Textressourcen", true);
		
		this.allStringsFile = allStringsFile;
		this.instanceStringsFile = instanceStringsFile;
		this.instanceStrings = new Properties();
		this.canceled = true;
		
		// init must run first: it creates the table that initData puts its model on, and it needs
		// allStringsFile already set for the picker dialog.
		init();
		initData();
	}

	/**
	 * Erzeugt und initialisiert den Textressourcen-Dialog.
	 * 
	 * @param owner Elterndialog.
	 * @param allStringsFile Texte-Datei.
	 * @param instanceStringsFile Instanz-Texte-Datei.
	 */
	public InstanzStringDialog(Dialog owner, File allStringsFile, File instanceStringsFile) {
		super(owner, "Instanz-Textressourcen", true);
		
		this.allStringsFile = allStringsFile;
		this.instanceStringsFile = instanceStringsFile;
		this.instanceStrings = new Properties();
		this.canceled = true;
		
		init();
		initData();
	}
	
	
	/**
	 * Gibt zurück, ob der Dialog abgebrochen wurde.
	 * 
	 * @return true, wenn der Dialog abgebrochen wurde, sonst false.
	 */
	public boolean isCanceled() {
		return canceled;
	}
	
	
	private void init() {
		JComponent contentPane = (JComponent) getContentPane();
		contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		
		table = new JTable();
		table.setRowHeight(18);
		table.getTableHeader().setPreferredSize(new Dimension(-1, 20));
		table.getTableHeader().setReorderingAllowed(false);
		table.setGridColor(SystemColor.control);
		
		JScrollPane scrollPane = new JScrollPane(table);
		// Gives the empty area below the last row the table's own background instead of the
		// viewport default.
		scrollPane.getViewport().setBackground(table.getBackground());
		
		mainPanel.add(scrollPane, BorderLayout.CENTER);
		
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		
		JButton button = new JButton("Hinzufügen");
		button.setActionCommand("add");
		button.addActionListener(this);
		panel.add(button, new GridBagConstraints(0, 0, 1, 1, 1, 0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		button = new JButton("Entfernen");
		button.setActionCommand("remove");
		button.addActionListener(this);
		panel.add(button, new GridBagConstraints(0, 1, 1, 1, 1, 1,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(5, 0, 0, 0), 0, 0));
		
		mainPanel.add(panel, BorderLayout.EAST);
		
		JTextArea textArea = new JTextArea("Fügen Sie die zu ändernden Textressourcen aus der Liste aller Textressourcen hinzu. Geben Sie die ID der Instanz (Amtskennziffer 00, 01 bis 16) an, für die der Text geändert werden soll, oder lassen Sie die Instanz-ID leer, wenn es sich um eine allgemeine Textänderung handelt.");
		textArea.setOpaque(false);
		textArea.setBackground(SystemColor.info);
		textArea.setFont(button.getFont());
		textArea.setEditable(false);
		textArea.setSelectedTextColor(textArea.getForeground());
		textArea.setSelectionColor(contentPane.getBackground());
		textArea.setWrapStyleWord(true);
		textArea.setLineWrap(true);
		textArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		contentPane.add(textArea, BorderLayout.NORTH);
		contentPane.add(mainPanel, BorderLayout.CENTER);
		
		panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		
		button = new JButton("Freigeben");
		button.setActionCommand("save");
		button.addActionListener(this);
		panel.add(button);
		
		button = new JButton("Abbrechen");
		button.setActionCommand("cancel");
		button.addActionListener(this);
		panel.add(button);
		
		contentPane.add(panel, BorderLayout.SOUTH);
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers a fixed 640x480 window; on a 1920x1080 screen that gives x = 640 and y = 300.
		setBounds((screenSize.width - 640) / 2, (screenSize.height - 480) / 2, 640, 480);
		
		// Created once with this dialog as owner and reused for every add.
		stringDialog = new StringDialog(this, allStringsFile);
	}
	
	private void initData() {
		FileInputStream in = null;
		try {
			in = new FileInputStream(instanceStringsFile);
			instanceStrings.load(in);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {}
			}
		}
		
		// The model starts with one empty row per loaded key and is filled below; column 0, the
		// resource ID, is read-only and the other two are editable.
		DefaultTableModel dtm = new DefaultTableModel(new String[] {"Ressource-ID", "Instanz-ID", "Text"}, instanceStrings.size()) {
			public boolean isCellEditable(int row, int column) {
				return column > 0;
			}
		};
		
		String[] names = instanceStrings.keySet().toArray(new String[0]);
		// Sorting the keys keeps all instances of one resource next to each other.
		Arrays.sort(names);
		String[] ids;
		for (int i = 0; i < names.length; i++) {
			// Schlüssel haben die Form "<Ressource-ID>__<Instanz-ID>"
			ids = names[i].split("__");
			dtm.setValueAt(ids[0], i, 0);
			if (ids.length > 1) {
				dtm.setValueAt(ids[1], i, 1);
			}
			dtm.setValueAt(instanceStrings.getProperty(names[i]), i, 2);
		}
		
		table.setModel(dtm);
	}
	
	/**
	 * Reverses initData by joining resource and instance ID with "__". Throws an Exception without
	 * a message when the user declines the warning, and one with a message for a duplicate key.
	 */
	private Properties createProperties() throws Exception {
		Properties properties = new Properties();
		
		boolean warningShown = false;
		String resId, instId, value, key;
		for (int i = 0; i < table.getRowCount(); i++) {
			resId = (String) table.getValueAt(i, 0);
			instId = (String) table.getValueAt(i, 1);
			value = (String) table.getValueAt(i, 2);
			
			key = resId;
			if (instId != null && instId.length() > 0) {
				key += "__" + instId;
				
				// Checks only the format of two digits, so "5" or "A1" warn but "99" passes; after
				// the first Yes no further row is checked during this save.
				if (!warningShown && (instId.length() != 2 ||
						!Character.isDigit(instId.charAt(0)) ||
						!Character.isDigit(instId.charAt(1)))) {
					int option = JOptionPane.showConfirmDialog(this, "Die Instanz-ID \"" + instId + "\" ist keine gültige Amtskennziffer.\n" +
							"Möchten Sie die Änderungen trotzdem freigeben?", "Achtung", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
					// No, Cancel and closing the prompt all abort the save.
					if (option != JOptionPane.YES_OPTION) {
						throw new Exception();
					}
					
					warningShown = true;
				}
			}
			
			// Two rows clash when they share a resource and an instance ID, including two rows of
			// one resource whose instance ID is empty.
			if (properties.containsKey(key)) {
				StringBuffer message = new StringBuffer();
				message.append("Die Ressource \"");
				message.append(resId);
				message.append("\" ");
				if (instId != null && instId.length() > 0) {
					message.append("mit der Instanz-ID \"");
					message.append(instId);
					message.append("\" ");
				}
				message.append("wird mehrfach verwendet.");
				
				throw new Exception(message.toString());
			}
			
			// Properties is a Hashtable and rejects null values, so an empty text cell is stored
			// as "".
			if (value == null) {
				value = "";
			}
			
			properties.put(key, value);
		}
		
		return properties;
	}
	
	private boolean saveData(Properties properties) {
		try {
			// Replaces the whole file, so removed rows vanish from it and rows are written sorted
			// by key.
			final OutputStream out = new FileOutputStream(instanceStringsFile);
			try {
				IoUtil.storePropertiesSortedByKey(properties, out);
				// The explicit close lets a close failure reach the catch and the error box; the
				// second close in finally only covers a failed store.
				out.close();
			} finally {
				try {
					out.close();
				} catch (Throwable ignore) {
				}
			}
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("save")) {
			if (table.getCellEditor() != null) {
				// Commits a value still being typed; otherwise the cell in edit would keep its old
				// value when the table is read.
				table.getCellEditor().stopCellEditing();
			}
			
			try {
				Properties properties = createProperties();
				if (!saveData(properties)) {
					return;
				}
				
				// The flag is cleared only after createProperties and saveData succeed; a refused,
				// declined or failed save keeps the dialog open.
				canceled = false;
				
				setVisible(false);
			} catch (Exception ex) {
				// A missing message marks a save the user declined, which needs no further box;
				// the dialog stays open in every failure case.
				if (ex.getMessage() != null && ex.getMessage().length() > 0) {
					JOptionPane.showMessageDialog(this, ex.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
				}
			}
		} else if (e.getActionCommand().equals("add")) {
			// Blocks until the modal picker closes.
			stringDialog.setVisible(true);
			
			if (!stringDialog.isCanceled()) {
				Properties selectedStrings = stringDialog.getSelectedStrings();
				if (!selectedStrings.isEmpty()) {
					DefaultTableModel dtm = (DefaultTableModel) table.getModel();
					
					String[] names = selectedStrings.keySet().toArray(new String[0]);
					Arrays.sort(names);
					for (int i = 0; i < names.length; i++) {
						// New rows have no instance ID, so they count as general texts until one
						// is entered; duplicates are only caught on save.
						dtm.addRow(new String[] {names[i], null, selectedStrings.getProperty(names[i])});
					}
					// Selects just the appended rows: with 10 rows and 3 added, the selection
					// covers rows 10 to 12.
					table.setRowSelectionInterval(dtm.getRowCount() - names.length, dtm.getRowCount() - 1);
				}
			}
		} else if (e.getActionCommand().equals("remove")) {
			int[] rows = table.getSelectedRows();
			if (rows != null && rows.length > 0) {
				DefaultTableModel dtm = (DefaultTableModel) table.getModel();
				// Removing from the highest selected index down keeps the indexes still to be
				// removed valid, since each removal shifts only later rows.
				for (int i = rows.length - 1; i >= 0; i--) {
					dtm.removeRow(rows[i]);
				}
			}
		} else {
			// The cancel command hides the dialog without touching canceled or the file.
			setVisible(false);
		}
	}

}
