/*
 * Holds one colour factory and passes that same instance to every SwingTable it creates.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.table.Table;
import com.daltevex.table.TableFactory;

import javax.swing.JComponent;
import java.awt.Color;

/**
 * Creates Swing tables.
 */
public class SwingTableFactory implements TableFactory<JComponent, Color> {
    private final CPColorFactory<Color> colorFactory;

    /**
     * @param colorFactory the factory of the tables' default colour theme
     */
    public SwingTableFactory(CPColorFactory<Color> colorFactory) {
        this.colorFactory = colorFactory;
    }

    /**
     * Each call builds a new table with no data frame; setModel must still be called on it before
     * it shows rows.
     */
    public <R, C, V> Table<JComponent, Color, ?, R, C, V> createTable() {
        return new SwingTable<R, C, V>(colorFactory);
    }
}
