/*
 * Drives the predefined color map editor through its Swing controls and checks two directions:
 * each control writes to the map, and direct changes to the map show up in the controls. The class
 * also holds the helpers the custom editor test imports: shared factories, find for locating
 * components, and field for reading a private field by reflection. runRangeCommand reaches the
 * editor's range popup through two private fields and clicks an item by its text. The single test
 * runs in order, so each step starts from the map state the step before it left.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.palette.PaletteFactory;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class CPPredefinedColorMapEditorTest {
    /**
     * Shared through static imports with CPCustomColorMapEditorTest, so both build maps from the
     * same factories.
     */
    static final SwingFactory factory = new SwingFactory();
    static final ColorMapFactory colorMapFactory = new ColorMapFactory(factory, new PaletteFactory(factory));

    /**
     * The index-th component of the type below the container, depth first.
     */
    static <T extends Component> T find(Component container, Class<T> type, int index) {
        // Collects every match before indexing. An index past the number of matches throws from
        // List.get, and the starting component counts as index 0 when it matches itself.
        List<T> found = new ArrayList<>();
        collect(container, type, found);
        return found.get(index);
    }

    private static <T extends Component> void collect(Component component, Class<T> type, List<T> found) {
        // The component is added before its children, which gives preorder: a container always
        // precedes anything inside it.
        if (type.isInstance(component)) {
            found.add(type.cast(component));
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                collect(child, type, found);
            }
        }
    }

    static Object field(Object object, String name) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones; a missing
        // name throws NoSuchFieldException. setAccessible lets private fields be read.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private static void runRangeCommand(CPPredefinedColorMapEditor editor, String name) throws Exception {
        // Follows the editor's rangeButton field to that object's menu field. Every child of the
        // menu is cast to JMenuItem, so the menu must hold only items. An unknown name clicks
        // nothing and fails no check.
        JPopupMenu menu = (JPopupMenu) field(field(editor, "rangeButton"), "menu");
        for (Component item : menu.getComponents()) {
            if (((JMenuItem) item).getText().equals(name)) {
                ((JMenuItem) item).doClick();
            }
        }
    }

    @Test
    public void controlsEditTheMapAndFollowIt() throws Exception {
        MutableColorMap<java.awt.Color> map = colorMapFactory.createContinuousSequentialColorMap(0.034, 250);
        int[] events = new int[1];
        // Counts every change event the map sends, for the total checked after the control edits.
        map.addColorMapListener(event -> events[0]++);
        CPPredefinedColorMapEditor<JComponent, java.awt.Color> editor = new CPPredefinedColorMapEditor<>(factory, colorMapFactory);
        editor.setColorMap(map, 0.034, 250, factory.getFormatFactory().createDecimalFormat());
        JComponent form = editor.getNativeComponent();

        Object viridis = colorMapFactory.getPaletteFactory().get("viridis").getPalette();
        // Picking a palette in the combo box puts that same palette object on the map.
        find(form, JComboBox.class, 0).setSelectedItem(viridis);
        assertSame(viridis, map.getPalette());

        // The first spinner edits the interval's end. Committing the typed text is what pushes 100
        // into the map.
        JSpinner.DefaultEditor maximum = (JSpinner.DefaultEditor) find(form, JSpinner.class, 0).getEditor();
        maximum.getTextField().setText("100");
        maximum.getTextField().commitEdit();
        assertEquals(100, map.getInterval().getEnd(), 1e-9);

        // Rounds the data bounds passed to setColorMap, not the current end of 100, outward to
        // powers of ten: 0.034 becomes 0.01 and 250 becomes 1000.
        runRangeCommand(editor, "Set to Rounded Range");
        assertEquals(0.01, map.getInterval().getStart(), 1e-12);
        assertEquals(1000, map.getInterval().getEnd(), 1e-9);

        // Clicks the first four check boxes, which must leave all four flags checked next set to
        // true.
        for (int i = 0; i < 4; i++) {
            find(form, JCheckBox.class, i).doClick();
        }
        assertTrue(map.colorCountSetProperty().getValue() && map.invertedProperty().getValue()
                && map.overColorSetProperty().getValue() && map.underColorSetProperty().getValue());
        find(form, JSlider.class, 0).setValue(40);
        find(form, JSlider.class, 1).setValue(-60);
        assertEquals(40, (int) map.brightnessProperty().getValue());
        assertEquals(-60, (int) map.saturationProperty().getValue());
        // The total covers every edit from the palette choice up to the two sliders. It changes if
        // any control sends more or fewer events per action.
        assertEquals(10, events[0]);

        // Now the map changes directly, and the controls must follow.
        map.invertedProperty().setValue(false);
        map.saturationProperty().setValue(25);
        map.getInterval().setValue(2, 3);
        assertFalse(find(form, JCheckBox.class, 1).isSelected());
        assertEquals(25, find(form, JSlider.class, 1).getValue());
        // The interval's setValue takes a start and an extent: (2, 3) gives an end of 2 + 3 = 5,
        // and the spinner shows that end.
        assertEquals(5.0, find(form, JSpinner.class, 0).getValue());

        MutableColorMap<java.awt.Color> symmetrical = colorMapFactory.createContinuousSequentialColorMap(-3, 5);
        editor.setColorMap(symmetrical, -3, 5, factory.getFormatFactory().createDecimalFormat());
        // Uses the larger magnitude of the bounds -3 and 5, giving -5 to 5.
        runRangeCommand(editor, "Set to Symmetrical Range around 0");
        assertEquals(-5, symmetrical.getInterval().getStart(), 0);
        assertEquals(5, symmetrical.getInterval().getEnd(), 0);

        // A negative range rounds outwards, so it still holds the data.
        MutableColorMap<java.awt.Color> negative = colorMapFactory.createContinuousSequentialColorMap(-250, -20);
        editor.setColorMap(negative, -250, -20, factory.getFormatFactory().createDecimalFormat());
        runRangeCommand(editor, "Set to Rounded Range");
        // Outward rounding at both ends: -250 goes down to -1000 and -20 goes up to -10, so the
        // range still holds the data.
        assertEquals(-1000, negative.getInterval().getStart(), 1e-9);
        assertEquals(-10, negative.getInterval().getEnd(), 1e-9);

        // Without a known bound, the commands leave that end of the map as it is.
        editor.setColorMap(negative, null, 50, factory.getFormatFactory().createDecimalFormat());
        runRangeCommand(editor, "Set to Rounded Range");
        // The start keeps -1000 from the step before, and only the known bound 50 is rounded, up
        // to 100.
        assertEquals(-1000, negative.getInterval().getStart(), 1e-9);
        assertEquals(100, negative.getInterval().getEnd(), 1e-9);
        // The symmetrical command still sets both ends from the one known bound, 50, the start
        // included.
        runRangeCommand(editor, "Set to Symmetrical Range around 0");
        assertEquals(-50, negative.getInterval().getStart(), 1e-9);
        assertEquals(50, negative.getInterval().getEnd(), 1e-9);
    }
}
