/*
 * Shows an exception in a Swing dialog with a one-line summary, an info button and an exit button.
 * Each constructor stores the exception before jbInit builds the layout from it, then packs,
 * centres and shows the dialog. The info button appends a dated stack trace to a history file and
 * overwrites a second file with the same trace. It then reads that second file back into a
 * wrapping text area, removes itself, and re-packs and re-centres the dialog. The exit button
 * closes the dialog and ends the whole JVM.
 */
package de.talnedex.sis.sql;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DialogErrorMessage extends JDialog
{
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JButton jButton1 = new JButton();
	JPanel jPanel2 = new JPanel();
	JTextArea jTextArea1 = new JTextArea();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea jTextArea2 = new JTextArea();
	/**
	 * The exception being reported; jbInit calls toString on it, so it must be set before the
	 * layout is built.
	 */
	Exception ex;
	JButton jButton3 = new JButton();

	public DialogErrorMessage( JDialog dialog, String title, boolean modal, Exception _ex )
	{
		super( dialog , title , modal );
		try
		{
			// Assigned before jbInit because jbInit reads it; a null here makes jbInit throw,
			// which the catch below only prints.
			this.ex = _ex;
			jbInit();
			pack();
			//Center the window
			Toolkit tk = Toolkit.getDefaultToolkit();
			Dimension dim = tk.getScreenSize();
			// Centres on screen, e.g. a 1920x1080 screen and an 800x200 dialog give position (560,
			// 440).
			setLocation( ( int ) ( ( dim.getWidth() - getWidth() ) / 2 ), ( int ) ( ( dim.getHeight() - getHeight() ) / 2 ) );
			// For a modal dialog show blocks here until the dialog is closed.
			show();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	public DialogErrorMessage( JFrame frame, String title, boolean modal, Exception _ex )
	{
		super( frame , title , modal );
		try
		{
			this.ex = _ex;
			jbInit();
			pack();
			//Center the window
			Toolkit tk = Toolkit.getDefaultToolkit();
			Dimension dim = tk.getScreenSize();
			setLocation( ( int ) ( ( dim.getWidth() - getWidth() ) / 2 ), ( int ) ( ( dim.getHeight() - getHeight() ) / 2 ) );
			show();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
	}

	public DialogErrorMessage( Exception _ex )
	{
		// The cast to JFrame picks the frame constructor, since a bare null would match both
		// constructors; this gives a non-modal dialog with no owner and an empty title.
		this( ( JFrame ) null, "", false, _ex );
	}

	/**
	 * Lays out only the summary area and the two buttons; the second text area and its scroll pane
	 * are added later by the info button.
	 */
	void jbInit() throws Exception
	{
		panel1.setLayout( borderLayout1 );
		jButton1.setText( "Zusatz-Info" );
		jButton1.addActionListener( new ActionListener()
		{

			public void actionPerformed( ActionEvent e )
			{
				jButton1_actionPerformed( e );
			}
		});
		jTextArea1.setBorder( BorderFactory.createEtchedBorder() );
		jTextArea2.setLineWrap( true );
		jTextArea2.setWrapStyleWord( true );
		jButton3.setPreferredSize( new Dimension( 95, 27 ) );
		jButton3.setText( "EXIT !" );
		jButton3.addActionListener( new ActionListener()
		{

			public void actionPerformed( ActionEvent e )
			{
				jButton3_actionPerformed( e );
			}
		});
		panel1.add( jPanel1, BorderLayout.EAST );
		jPanel1.add( jButton1, null );
		jPanel1.add( jButton3, null );
		jTextArea1.setText( "Es ist folgender Fehler aufgetreten :\n" + ex.toString() );
		jTextArea1.setPreferredSize( new Dimension( 700, 70 ) );
		jPanel2.add( jTextArea1, null );
		panel1.add( jPanel2, BorderLayout.CENTER );
		jTextArea2.setText( "" );
		getContentPane().add( panel1 );
	}
	/**
	 * Writes the trace to disk, reads it back line by line and shows it in a scrollable area under
	 * the summary.
	 */
	void jButton1_actionPerformed(ActionEvent e)
	{
		 try
		 {
			 // The true flag appends, so every click adds a dated entry to the history file.
			 FileWriter fw = new FileWriter( "c:\\Temp\\ErrorMessageHistorie.txt", true );
			 BufferedWriter bw = new BufferedWriter( fw, 4096 );
			 PrintWriter pw = new PrintWriter( bw, true );
			 java.util.Date Datum = new java.util.Date();
			 // write does not trigger auto-flush, so the text reaches the file when close flushes
			 // the writers.
			 pw.write( "Datum: " + Datum.toString() + "\r\n" );
			 ex.printStackTrace( pw );
			 pw.write( "-------------------------------------------------------------------------------\r\n" );
			 pw.close();
			 bw.close();
			 fw.close();

			 // Opened without the append flag, so this file holds only the latest trace, which is
			 // then read back for display.
			 fw = new FileWriter( "c:\\Temp\\ErrorMessage.txt" );
			 bw = new BufferedWriter( fw, 4096 );
			 pw = new PrintWriter( bw, true );
			 pw.write( "Datum: " + Datum.toString() + "\r\n" );
			 ex.printStackTrace( pw );
			 pw.close();
			 bw.close();
			 fw.close();

			 FileReader fr = new FileReader( "c:\\Temp\\ErrorMessage.txt" );
			 LineNumberReader lnr = new LineNumberReader( fr );
			 String line = lnr.readLine();
			 while ( line != null )
			 {
				 // readLine drops the line terminators, so each "\r\n" written above comes back as
				 // "\n" in the text area.
				 jTextArea2.setText( jTextArea2.getText() + line + "\n" );
				 line = lnr.readLine();
			 }
			 lnr.close();
			 fr.close();
			 jScrollPane1.setPreferredSize( new Dimension( 700, 320 ) );
			 jScrollPane1.getViewport().add( jTextArea2, null );
			 jPanel2.add( jScrollPane1, null );
			 // Removing the button stops a second click from adding the trace and the scroll pane
			 // again.
			 jPanel1.remove( jButton1 );
			 pack();
			 Toolkit tk = Toolkit.getDefaultToolkit();
			 Dimension dim = tk.getScreenSize();
			 setLocation( ( int ) ( ( dim.getWidth() - getWidth() ) / 2 ), ( int ) ( ( dim.getHeight() - getHeight() ) / 2 ) );
		 }
		 catch ( IOException ex )
		 {
			 // This ex is the IOException and hides the field; the dialog keeps its current
			 // layout.
			 ex.printStackTrace();
		 }

	}

	void jButton3_actionPerformed(ActionEvent e)
	{
		dispose();
		// Ends the whole application, not just the dialog, with exit status 0.
		System.exit( 0 );
	}

}
