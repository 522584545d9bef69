/*
 * Tests that the categorical colour map editor lists each value of a qualitative map with its
 * colour in a table, follows later colour changes in both the model and the drawn cell, and writes
 * a colour chosen in its missing-values picker to the map's null colour. The table and the picker
 * are reached through helpers shared with CPPredefinedColorMapEditorTest.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.swing.SwingTableFactory;

import javax.swing.JComponent;
import javax.swing.JTable;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.Test;

import static com.daltevex.colormap.editor.CPPredefinedColorMapEditorTest.colorMapFactory;
import static com.daltevex.colormap.editor.CPPredefinedColorMapEditorTest.factory;
import static com.daltevex.colormap.editor.CPPredefinedColorMapEditorTest.field;
import static com.daltevex.colormap.editor.CPPredefinedColorMapEditorTest.find;
import static org.junit.Assert.assertEquals;

public class CPCategoricalColorMapEditorTest {

    /**
     * The colour at the middle of the cell as the table draws it.
     */
    private static int swatch(JTable table, int row, int column) {
        // prepareRenderer returns the component the table would paint for this cell; it is sized,
        // painted into an offscreen ARGB image, and the centre pixel 20,8 is read back.
        java.awt.Component cell = table.prepareRenderer(table.getCellRenderer(row, column), row, column);
        cell.setSize(40, 16);
        BufferedImage image = new BufferedImage(40, 16, BufferedImage.TYPE_INT_ARGB);
        cell.paint(image.getGraphics());
        return image.getRGB(20, 8);
    }

    @Test
    public void rowsShowEachValuesColour() throws Exception {
        MutableColorMap<java.awt.Color> map = colorMapFactory.createQualitativeColorMap(new LinkedHashSet<>(Arrays.asList("a", "b", "c")));
        CPCategoricalColorMapEditor<JComponent, java.awt.Color> editor = new CPCategoricalColorMapEditor<>(factory, colorMapFactory, new SwingTableFactory(factory));
        editor.setColorMap(map, String.class);
        JTable table = find(editor.getNativeComponent(), JTable.class, 0);

        assertEquals(3, table.getRowCount());
        for (int row = 0; row < 3; row++) {
            assertEquals("abc".substring(row, row + 1), table.getValueAt(row, 0));
            assertEquals(map.getColor(table.getValueAt(row, 0)), table.getValueAt(row, 1));
        }
        // A colour set on the map after the table was built must reach the model and the drawn
        // cell; 0xFFFF0000 is opaque red in ARGB.
        map.setColor("b", factory.getRed());
        assertEquals(factory.getRed(), table.getValueAt(1, 1));
        assertEquals(0xFFFF0000, swatch(table, 1, 1));

        // choose is not public, so it is looked up by reflection and made accessible before blue
        // is picked with it.
        Method choose = field(editor, "missingValuesPicker").getClass().getDeclaredMethod("choose", java.awt.Color.class);
        choose.setAccessible(true);
        choose.invoke(field(editor, "missingValuesPicker"), java.awt.Color.BLUE);
        assertEquals(factory.createColor(0xFF0000FF), map.nullColorProperty().getValue());
    }
}
