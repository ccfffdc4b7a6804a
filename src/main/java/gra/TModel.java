/*
 * Table model that keeps all rounds in dane but shows only the first runda rows, and reports every
 * column as String.
 */
package gra;

import javax.swing.table.AbstractTableModel;

public class TModel extends AbstractTableModel {
	public String[] columnNames;
	public Class[] columnClasses;
	public Object[][] dane;
	public int runda=0;

	public int getColumnCount() {
		return dane[0].length;
	}

	public int getRowCount() {
		return runda;
	}

	public Object getValueAt(int row, int col) {
		return dane[row][col];
	}
	public void setValueAt(Object val, int row, int col) {
		dane[row][col] = val;
		fireTableDataChanged();//odświeżanie tabeli
	}

	public boolean isCellEditable(int row, int col) {

		// Only the current, last shown row is editable, and within it only odd-numbered columns
		// other than the last; with 5 columns that means columns 1 and 3.
		if(row==runda-1){

			if(col%2!=0 && col!=columnNames.length-1)
				return true;
			else return false;
		}
		else
			return false;

	}

	public void addRow()
	{
		// Showing the next row only raises the visible row count, so dane must already have room
		// for it.
		runda++;
		fireTableRowsInserted(runda-1, runda-1);

	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Class  getColumnClass(int col) {
		return String.class;
	}
	
	
}
