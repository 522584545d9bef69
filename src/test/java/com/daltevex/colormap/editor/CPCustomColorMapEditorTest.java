/*
 * Checks that the custom color map editor shows the palette's entries as a table of thresholds and
 * colors, and that typing in the table or clicking the mode buttons changes that palette. An
 * auto-segmented map over 10 to 30 goes to the editor with those bounds. The table is looked up in
 * the editor's Swing tree with the shared find helper, and cells are changed through edit. The
 * same map is then handed over again without bounds, so the thresholds become plain fractions.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.swing.SwingTableFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.CustomPalette;

import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import static com.daltevex.colormap.editor.CPPredefinedColorMapEditorTest.colorMapFactory;
import static com.daltevex.colormap.editor.CPPredefinedColorMapEditorTest.factory;
import static com.daltevex.colormap.editor.CPPredefinedColorMapEditorTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CPCustomColorMapEditorTest {

    /**
     * Opens column 0 of the row for editing, replaces the editor's text and commits it. The
     * assertion fails if stopCellEditing rejects the text, so every call must type a value the
     * editor accepts. The cast assumes column 0 edits through a JTextField.
     */
    private static void edit(JTable table, int row, String text) {
        table.editCellAt(row, 0);
        ((JTextField) table.getEditorComponent()).setText(text);
        assertTrue(table.getCellEditor().stopCellEditing());
    }

    @Test
    public void tableListsThresholdsAndEditsThePalette() {
        MutableColorMap<java.awt.Color> map = colorMapFactory.createAutoSegmentedColorMap(10, 30);
        CustomPalette<java.awt.Color> palette = (CustomPalette<java.awt.Color>) map.getPalette();
        CPCustomColorMapEditor<JComponent, java.awt.Color> editor = new CPCustomColorMapEditor<>(factory, colorMapFactory, new SwingTableFactory(factory));
        editor.setColorMap(map, Double.class, 10, 30, factory.getFormatFactory().createDecimalFormat());
        JTable table = find(editor.getNativeComponent(), JTable.class, 0);

        // Three palette entries, one per row, plus a trailing empty row where new thresholds are
        // typed.
        assertEquals(4, table.getRowCount());
        Object[] entries = palette.getEntries().toArray();
        for (int row = 0; row < 3; row++) {
            // With bounds 10 and 30 the entries stand at 10, 20 and 30, so row r shows 10 + 10r.
            assertEquals(10.0 + 10 * row, table.getValueAt(row, 0));
            assertSame(((CustomPalette.Entry) entries[row]).getColor(), table.getValueAt(row, 1));
        }
        assertNull(table.getValueAt(3, 0));

        // The color at fraction 0.25 is kept for comparison: threshold 15 within 10..30 is (15 -
        // 10) / 20 = 0.25, so the entry added there must take the color the ramp already had at
        // that point.
        CPColor<java.awt.Color> quarter = palette.getColor(0.25);
        edit(table, 3, "15");
        // Typing in the empty row adds an entry, which is sorted into row 1 between 10 and 20, and
        // the table grows to five rows.
        assertEquals(5, table.getRowCount());
        assertEquals(15.0, table.getValueAt(1, 0));
        assertEquals(quarter, palette.getColor(0.25));
        assertEquals(quarter, table.getValueAt(1, 1));

        // Clearing a threshold's text removes that entry. The palette is back to three entries and
        // row 1 shows 20 again.
        edit(table, 1, "");
        assertEquals(3, palette.getEntries().size());
        assertEquals(20.0, table.getValueAt(1, 0));

        // The second radio button switches to Bands. The last threshold's color, row 2 at 30, then
        // reads with alpha 0.
        find(editor.getNativeComponent(), JRadioButton.class, 1).doClick();
        assertSame(CustomPalette.Mode.Bands, palette.getMode());
        assertEquals(0, ((CPColor) table.getValueAt(2, 1)).getAlpha());
        find(editor.getNativeComponent(), JRadioButton.class, 0).doClick();
        assertSame(CustomPalette.Mode.Ramps, palette.getMode());

        // Without bounds the thresholds are the palette's fractions, shown and typed as such.
        editor.setColorMap(map, Double.class, null, null, factory.getFormatFactory().createDecimalFormat());
        // setColorMap builds the form again, so the table is looked up again rather than reused.
        table = find(editor.getNativeComponent(), JTable.class, 0);
        assertEquals(0.5, table.getValueAt(1, 0));
        // Typing a fraction moves the middle entry from 0.5 to 0.75 instead of adding one, so the
        // entry count stays at three.
        edit(table, 1, "0.75");
        assertEquals(0.75, table.getValueAt(1, 0));
        assertEquals(3, palette.getEntries().size());
    }
}
