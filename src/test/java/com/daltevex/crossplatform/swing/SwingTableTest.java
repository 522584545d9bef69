/*
 * Drives a Swing table built by SwingTableFactory over a small in-memory data frame and a
 * SimpleVisual, and reaches the JTable through the scroll pane's viewport. One test checks that
 * row selection flows both ways between the JTable and the visual's selection, and that it
 * survives a row being appended to the frame. The other test checks that a cell is editable only
 * when the table is editable and the column's cell editor allows it, and that text which cannot be
 * parsed leaves the frame's value unchanged. Frame, visual and table are instance fields, so JUnit
 * gives each test fresh ones.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.common.selection.MutableSelection;
import com.daltevex.format.CPFormat;
import com.daltevex.molap.dataframe.AbstractMutableDataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.palette.PaletteFactory;
import com.daltevex.table.Table;
import com.daltevex.visual.SimpleVisual;
import com.daltevex.visual.SimpleVisualObjects;

import javax.swing.JTable;
import javax.swing.JTextField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SwingTableTest {
    private final SwingFactory factory = new SwingFactory();
    /**
     * One frame feeds both the visual's objects and its colour mapping, and later the table's
     * model, so all three see its changes.
     */
    private final Frame frame = new Frame();
    private final SimpleVisual<java.awt.Color, Integer, String> visual = new SimpleVisual<>(new SimpleVisualObjects<>(frame),
            new SimpleColorMapping<>(new ColorMapFactory<>(factory, new PaletteFactory<>(factory)), frame));
    private final Table<javax.swing.JComponent, java.awt.Color, ?, Integer, String, Object> table = new SwingTableFactory(factory).createTable();
    /**
     * The table's native component is a scroll pane, and the JTable is the view of its viewport.
     */
    private final JTable jTable = (JTable) ((javax.swing.JScrollPane) table.getNativeComponent()).getViewport().getView();

    /**
     * Rows 0..n-1 of a name and a number.
     */
    private static class Frame extends AbstractMutableDataFrame<Integer, String, Object> {
        /**
         * A mutable list, so add can append rows. Each array holds the Name value and then the
         * Number value, at column addresses 0 and 1.
         */
        final List<Object[]> rows = new ArrayList<>(Arrays.asList(new Object[]{"c", 3.0}, new Object[]{"a", 1.0}, new Object[]{"b", 2.0}));

        public UniqueIndex<Integer> getRowIndex() {
            // Built again on each call from the current row count, so it covers rows appended
            // later. With three rows it spans 0 to 2.
            return new IntegerRangeUniqueIndex(0, rows.size() - 1);
        }

        public UniqueIndex<String> getColumnIndex() {
            return new DefaultUniqueIndex<>(new String[]{"Name", "Number"});
        }

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return 2;
        }

        public Object getValueAt(Integer row, String column) {
            // Turns the column name into its address in the column index to pick the array slot.
            return rows.get(row)[getColumnIndex().getAddress(column)];
        }

        public void setValueAt(Integer row, String column, Object value) {
            rows.get(row)[getColumnIndex().getAddress(column)] = value;
        }

        public Class getRowClass(Object row) {
            return Integer.class;
        }

        public Class getColumnClass(String column) {
            // Only Name holds text, and every other column is reported as Double.
            return column.equals("Name") ? String.class : Double.class;
        }

        void add(Object... row) {
            rows.add(row);
            // Listeners are told only after the row is in the list, so a refresh already sees four
            // rows.
            notifyDataFrameChanged(new DataFrameEvent<>(null, null, true));
        }
    }

    /**
     * Cell editor whose isEditable answer is fixed by the argument. Its format is the factory's
     * decimal format, which parses the edited text.
     */
    private Table.CellEditor<javax.swing.JComponent, Integer, String, Object> editor(boolean editable) {
        return new Table.CellEditor<javax.swing.JComponent, Integer, String, Object>() {
            public boolean isEditable(Integer row, String column, Object value) {
                return editable;
            }

            public CPFormat getFormat() {
                return factory.getFormatFactory().createDecimalFormat();
            }
        };
    }

    /**
     * Starts editing the cell, types text into its text-field editor, and returns whether stopping
     * the edit was accepted. A false result means the text was refused and the editor is still
     * open.
     */
    private boolean edit(int row, int column, String text) {
        jTable.editCellAt(row, column);
        ((JTextField) jTable.getEditorComponent()).setText(text);
        return jTable.getCellEditor().stopCellEditing();
    }

    @Test
    public void rowsShareTheVisualSelectionAndKeepItAsTheFrameChanges() {
        table.setModel(frame, visual);
        MutableSelection<Integer> selection = visual.getSelection();

        jTable.setRowSelectionInterval(0, 1);
        // Selecting JTable rows 0 and 1 must show up in the visual's selection, with row indices
        // matching one to one.
        assertTrue(selection.getSelectedCount() == 2 && selection.isSelected(0) && selection.isSelected(1));

        selection.setSelected(Arrays.asList(2));
        // In the other direction, selecting row 2 in the visual selects only JTable row 2.
        assertArrayEquals(new int[]{2}, jTable.getSelectedRows());

        frame.add("0", 0.0);
        // The new row appears as row 3. Refreshing the table neither clears nor moves the
        // selection of row 2.
        assertEquals("0", jTable.getValueAt(3, 0));
        assertArrayEquals(new int[]{2}, jTable.getSelectedRows());
        assertTrue(selection.getSelectedCount() == 1 && selection.isSelected(2));
    }

    @Test
    public void cellsAreEditableOnlyWhereTheTableAndTheEditorAllow() {
        table.setModel(frame, visual);
        table.setCellEditor("Number", editor(true));
        // A cell editor alone is not enough, because the table starts out not editable.
        assertFalse(jTable.isCellEditable(0, 1));

        table.setEditable(true);
        assertTrue(jTable.isCellEditable(0, 1));
        // Name has no cell editor, so it stays read-only even in an editable table.
        assertFalse(jTable.isCellEditable(0, 0));
        // A text the format cannot parse keeps the editor open and the value as it was.
        assertFalse(edit(1, 1, "twelve"));
        // Cancelling closes the editor that the refused stop left open, so no edit is in progress
        // for the later checks.
        jTable.getCellEditor().cancelCellEditing();
        // Row 1 is the "a" row, so its Number still holds 1.0.
        assertEquals(1.0, frame.rows.get(1)[1]);

        table.setCellEditor("Number", editor(false));
        // Swapping in an editor that refuses makes the Number column read-only again.
        assertFalse(jTable.isCellEditable(0, 1));
    }
}
