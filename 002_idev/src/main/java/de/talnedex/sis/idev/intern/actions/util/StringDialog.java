package de.talnedex.sis.idev.intern.actions.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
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
import javax.swing.table.DefaultTableModel;

/**
 * Dialog mit Textressourcen
 */
public class StringDialog extends JDialog implements ActionListener, MouseListener
{
   /**
    * Datei mit Textressourcen
    */
   private File allStringsFile;
   
   /**
    * Liste mit Textressourcen
    */
   private Properties allStrings;
   
   /**
    * Tabelle mit den Textressourcen
    */
   private JTable table;

   /**
    * Konstruktor.
    * 
    * @param parent
    * @param allStringsFile
    */
   public StringDialog(JDialog parent, File allStringsFile)
   {
      super(parent, "Textressourcen", true);
      
      this.allStringsFile = allStringsFile;
      this.allStrings = new Properties();
      // The dialog starts as canceled, so closing it without choosing anything counts as a cancel.
      this.canceled = true;
      
      init();
      initData();
   }

   /**
    * Liefert <code>true</code>, wenn der Dialog canceled wurde.
    * 
    * @return <code>true</code>, wenn der Dialog canceled wurde
    */
   public boolean isCanceled()
   {
      return canceled;
   }
   
   /**
    * Liefert die ausgewaehlten Ressourcen (Schluessel und Text) zurueck.
    * 
    * @return die ausgewaehlten Ressourcen
    */
   public Properties getSelectedStrings()
   {
      Properties selectedStrings = new Properties();
      // Uses view row indices, which match model rows because no sorter is set.
      int[] rows = table.getSelectedRows();
      if (rows!=null)
      {
         for (int i=0;i<rows.length;i++)
         {
            // Column 0 holds the resource ID and column 1 its text; choosing rows more than once
            // only overwrites the same key.
            selectedStrings.put(table.getValueAt(rows[i],0), table.getValueAt(rows[i],1));
         }
      }
      return selectedStrings;
   }
   
   @Override
   public void setVisible(boolean b)
   {
      if (b)
      {
         // Each time the dialog is shown, canceled is reset, so a selection from an earlier
         // opening does not carry over.
         canceled = true;
      }
      super.setVisible(b);
   }


   /**
    * Erzeugt alle Grafik-Komponenten des Dialogs und ordnet sie an.
    */
   private void init()
   {
      // Eigenschaften des Parent-Containers setzen
      JComponent contentPane = (JComponent) getContentPane();
      contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

      JPanel mainPanel = new JPanel(new BorderLayout());
      mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5)); // Abstand nach unten durch 
                                                                   // Buttonbereich gegeben
      
      // Erzeugung der Tabelle
      table = new JTable();
      
      // Eigenschaften der Tabelle setzen
      table.setRowHeight(18);        // einheitliche Zeilenhoehe
      table.getTableHeader().setPreferredSize(new Dimension(-1, 20));
      table.getTableHeader().setReorderingAllowed(false);
      table.setGridColor(SystemColor.control); // Abgrenzungslinien zwischen den Zellen
      table.addMouseListener(this);
      
      // Erzeuge den Scroller und fuege ihn zum Gesamtdialog hinzu
      JScrollPane scrollPane = new JScrollPane(table);
      // Without this, a table shorter than the viewport would show the viewport's default
      // background below the last row.
      scrollPane.getViewport().setBackground(table.getBackground()); // soll bei kleiner Tabelle die gleiche Farbe haben

      mainPanel.add(scrollPane, BorderLayout.CENTER);

      contentPane.add(mainPanel, BorderLayout.CENTER);

      /**********  Buttons  **********/
      JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
      panel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));

      JButton button = new JButton("Ausw\u00e4hlen");
      button.setActionCommand("select");
      button.addActionListener(this);
      panel.add(button);

      button = new JButton("Abbrechen");
      button.setActionCommand("cancel");
      button.addActionListener(this);
      panel.add(button);

      contentPane.add(panel, BorderLayout.SOUTH);

      // Groesse und Position des Dialogs setzen
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Centers a 600 by 380 dialog on the screen; a screen smaller than that gives negative
      // coordinates.
      setBounds((screenSize.width - 600) / 2, 
                (screenSize.height - 380) / 2, 
                600,
                380);
   }


   /**
    * Liest die Liste aus der Datei und updatet das Tabellenmodell.
    */
   private void initData()
   {
      // Textressourcen aus der Datei laden
      FileInputStream in = null;
      try
      {
         in = new FileInputStream(allStringsFile);
         allStrings.load(in);
      }
      catch (IOException e)
      {
         // If loading fails, the error is shown and the dialog still opens, with whatever was read
         // before the failure, possibly an empty table.
         JOptionPane.showMessageDialog(StringDialog.this, e.getMessage(), "Fehler", JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (in != null)
         {
            try
            {
               in.close();
            }
            catch (IOException e)
            {
            }
         }
      }

      // Das neue TableModel, in dem keine Zelle veraenderbar ist
      DefaultTableModel dtm = new DefaultTableModel(new String[]{"Ressource-ID", "Text"}, allStrings.size()) {
         /**
          * Keine Zelle der Tabelle ist editierbar.
          */
         @Override
         public boolean isCellEditable(int row, int column)
         {
            return false;
         }
      };
      

      // alle Ressourcen nach Schluessel sortiert durchgehen 
      // --> spaeter werden diese Ressourcen in der Tabelle angezeigt
      String[] names = allStrings.keySet().toArray(new String[0]);
      // Keys are sorted so the table lists them in a stable alphabetical order instead of
      // Hashtable order.
      Arrays.sort(names);
      for (int i=0;i<names.length;i++)
      {
         // RessourceID und Text
         dtm.setValueAt(names[i], i, 0);
         // The model was created with allStrings.size() rows, so row index i always exists.
         dtm.setValueAt(allStrings.getProperty(names[i]), i, 1);
      }

      table.setModel(dtm);
   }

   
   @Override
   public void actionPerformed(ActionEvent e)
   {
      // Every command except "select", including "cancel", closes the dialog and leaves canceled
      // set to true.
      if (e.getActionCommand().equals("select"))
      {
         canceled = false;
         setVisible(false);
      }
      else
      {
         setVisible(false);
      }
   }

   
   @Override
   public void mouseClicked(MouseEvent e)
   {
      // A double click selects the rows, just like the select button.
      if (e.getClickCount()>1)
      {
         canceled = false;
         setVisible(false);
      }
   }

   
   @Override
   public void mouseEntered(MouseEvent e)
   {
   }

   
   @Override
   public void mouseExited(MouseEvent e)
   {
   }

   
   @Override
   public void mousePressed(MouseEvent e)
   {
   }

   
   @Override
   public void mouseReleased(MouseEvent e)
   {
   }
   
   private boolean canceled;
}
