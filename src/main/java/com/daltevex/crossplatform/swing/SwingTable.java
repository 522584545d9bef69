package com.daltevex.crossplatform.swing;

import com.daltevex.common.selection.MutableSelection;
import com.daltevex.common.selection.SelectionEvent;
import com.daltevex.common.selection.SelectionListener;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.molap.dataframe.AbstractMutableDataFrame;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.dataframe.DataFrameListener;
import com.daltevex.table.AbstractTable;
import com.daltevex.visual.Visual;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;
import java.awt.Color;
import java.awt.Dimension;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A table over a JTable in a scroll pane. Its rows and columns are those of the data frame, read
 * afresh on each of the frame's events; its row selection is the visual's selection.
 */
public class SwingTable<R, C, V> extends AbstractTable<JComponent, Color, Format, R, C, V> {

    /**
     * The frame's columns as last laid out.
     */
    private List<C> columns = Collections.emptyList();

    /**
     * The model must exist before the table, which takes it in its constructor, and the table
     * before the scroll pane that wraps it.
     */
    private final Model model = new Model();
    private final JTable table = new JTable(model);
    private final JScrollPane scrollPane = new JScrollPane(table);

    private DataFrame<R, C, V> dataFrame;
    private Visual<Color, R, C> visual;

    /**
     * Column settings are keyed by column key, not position, so they follow a column when the
     * frame reorders its columns. They may be set for keys the frame does not have yet.
     */
    private final Map<C, CellRenderer<JComponent, R, C, V>> renderers = new HashMap<>();
    private final Map<C, CellEditor<JComponent, R, C, V>> editors = new HashMap<>();
    private final Map<C, CPFormat> formats = new HashMap<>();
    private final Map<C, String> labels = new HashMap<>();
    private final Set<C> hiddenColumns = new HashSet<>();
    /**
     * Null means no sorting.
     */
    private C sortKey;
    /**
     * This is read only when a cell is asked whether it is editable, so changing it does not lay
     * out again.
     */
    private boolean editable;

    /**
     * Set while the table or the visual's selection is being brought in line with the other, so
     * neither echoes the change back.
     */
    private boolean updatingSelection;

    private final DataFrameListener dataFrameListener = new DataFrameListener() {
        public void dataFrameChanged(DataFrameEvent event) {
            // The columns are laid out again only when they changed, which leaves a cell being
            // edited (whose value may be what changed the frame) in place.
            if (!columnKeys().equals(columns)) {
                layOut();
            } else {
                // fireTableDataChanged clears the JTable's selection. The flag keeps that from
                // emptying the visual's selection, and showSelection then restores it.
                updatingSelection = true;
                model.fireTableDataChanged();
                updatingSelection = false;
                showSelection();
            }
        }
    };

    private final SelectionListener<R> selectionListener = new SelectionListener<R>() {
        public void selectionChanged(SelectionEvent<R> event) {
            showSelection();
        }
    };

    public SwingTable(CPColorFactory<Color> colorFactory) {
        super(colorFactory);
        // layOut builds the columns so that it can hide them and attach renderers. Auto-created
        // columns would replace them on every structure change.
        table.setAutoCreateColumnsFromModel(false);
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Only the settled selection is passed on, and never one the table made while
                // following the visual.
                if (!e.getValueIsAdjusting() && !updatingSelection && visual != null) {
                    List<R> selected = new ArrayList<>();
                    for (int row : table.getSelectedRows()) {
                        // View rows are converted to frame rows, so sorting does not change which
                        // keys get selected.
                        selected.add(rowKey(row));
                    }
                    updatingSelection = true;
                    visual.getSelection().setSelected(selected);
                    updatingSelection = false;
                }
            }
        });
    }

    public void setModel(DataFrame<R, C, V> dataFrame, Visual<Color, R, C> visual) {
        // Listeners on the previous frame and visual are removed so that those objects stop
        // driving this table.
        if (this.dataFrame != null) {
            this.dataFrame.removeDataFrameListener(dataFrameListener);
            this.visual.getSelection().removeSelectionListener(selectionListener);
        }
        this.dataFrame = dataFrame;
        this.visual = visual;
        dataFrame.addDataFrameListener(dataFrameListener);
        visual.getSelection().addSelectionListener(selectionListener);
        layOut();
    }

    public void setCellRenderer(C column, CellRenderer<JComponent, R, C, V> cellRenderer) {
        renderers.put(column, cellRenderer);
        // Every column setting rebuilds all columns. Before setModel it is only stored.
        layOut();
    }

    /**
     * A cell is editable while the table is, and its column has an editor that allows it.
     */
    public void setCellEditor(C column, CellEditor<JComponent, R, C, V> cellEditor) {
        editors.put(column, cellEditor);
        layOut();
    }

    /**
     * The cells of a column without renderer show their value through the format.
     */
    public void setFormat(C column, CPFormat cpFormat) {
        formats.put(column, cpFormat);
        layOut();
    }

    public void setLabel(C column, String label) {
        labels.put(column, label);
        layOut();
    }

    public void setColumnVisible(C column, boolean visible) {
        if (visible) {
            hiddenColumns.remove(column);
        } else {
            hiddenColumns.add(column);
        }
        layOut();
    }

    /**
     * Sorts the rows by the column's values, in rising order; null keeps the frame's order.
     */
    public void setSortKey(C column) {
        sortKey = column;
        layOut();
    }

    /**
     * A JTable has no frozen columns: all of them scroll.
     */
    public void setFrozenColumnCount(int count) {
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setColumnResizePolicy(ColumnResizePolicy policy) {
        // Any other policy turns auto-resize off, so columns keep their widths and the table
        // scrolls sideways.
        table.setAutoResizeMode(policy == ColumnResizePolicy.Constrained ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS : JTable.AUTO_RESIZE_OFF);
    }

    public void setPrefHeight(double height) {
        // Only the height changes; the width stays the preferred width at the time of the call.
        // The height is truncated, so 120.7 gives 120.
        scrollPane.setPreferredSize(new Dimension(scrollPane.getPreferredSize().width, (int) height));
    }

    public JComponent getNativeComponent() {
        return scrollPane;
    }

    public void setStyleClass(String... styleClasses) {
        scrollPane.putClientProperty("styleClass", styleClasses);
    }

    /**
     * Returns the keys in the frame's order, to be compared with columns to tell whether the
     * columns changed.
     */
    private List<C> columnKeys() {
        List<C> keys = new ArrayList<>();
        for (int i = 0; i < dataFrame.getColumnCount(); i++) {
            keys.add(dataFrame.getColumnIndex().getKey(i));
        }
        return keys;
    }

    /**
     * Builds the columns anew from the frame and the column settings.
     */
    private void layOut() {
        if (dataFrame == null) {
            return;
        }
        // This comes before the structure event, because the model answers from columns.
        columns = columnKeys();
        // A structure change clears the table's selection, and the flag keeps that from reaching
        // the visual.
        updatingSelection = true;
        model.fireTableStructureChanged();
        // With auto-creation off, the old columns stay until they are removed here.
        while (table.getColumnCount() > 0) {
            table.removeColumn(table.getColumnModel().getColumn(0));
        }
        for (int i = 0; i < columns.size(); i++) {
            C key = columns.get(i);
            if (!hiddenColumns.contains(key)) {
                // The model index is the column's position in the frame, so hidden columns leave
                // gaps only in the view. With A, B, C and B hidden, the view shows model columns 0
                // and 2.
                TableColumn column = new TableColumn(i);
                column.setHeaderValue(model.getColumnName(i));
                // A renderer wins over a format. A column with neither uses the table's default
                // renderer for its class.
                if (renderers.containsKey(key)) {
                    column.setCellRenderer(new Renderer(renderers.get(key)));
                } else if (formats.containsKey(key)) {
                    column.setCellRenderer(new FormatRenderer(formats.get(key)));
                }
                if (editors.containsKey(key)) {
                    // Only the editor's format is used here; whether a cell may be edited is asked
                    // in Model.isCellEditable.
                    column.setCellEditor(new Editor(editors.get(key).getFormat()));
                }
                table.addColumn(column);
            }
        }

        TableRowSorter<Model> sorter = null;
        if (sortKey != null) {
            sorter = new TableRowSorter<>(model);
            // The sort key must be one of the frame's columns. Otherwise indexOf gives -1, which
            // the sorter rejects.
            sorter.setSortKeys(Collections.singletonList(new RowSorter.SortKey(columns.indexOf(sortKey), SortOrder.ASCENDING)));
        }
        // A null sorter removes sorting, so rows follow the frame's order.
        table.setRowSorter(sorter);
        updatingSelection = false;
        // This runs after the flag is cleared, so the rebuilt table shows the visual's selection
        // again.
        showSelection();
    }

    /**
     * Selects the rows of the visual's selection.
     */
    private void showSelection() {
        // It returns while either side is being updated, so a selection passed from the table to
        // the visual is not written back into the table.
        if (updatingSelection) {
            return;
        }
        updatingSelection = true;
        table.clearSelection();
        MutableSelection<R> selection = visual.getSelection();
        for (R key : selection) {
            int address = dataFrame.getRowIndex().getAddress(key);
            // Only addresses from 0 to rowCount - 1 are selected; any other is skipped.
            if (address >= 0 && address < dataFrame.getRowCount()) {
                // The frame's row becomes its view row, which differs once the rows are sorted.
                int row = table.convertRowIndexToView(address);
                table.addRowSelectionInterval(row, row);
            }
        }
        updatingSelection = false;
    }

    private R rowKey(int row) {
        // row is a view row; the frame is read at the model row.
        return dataFrame.getRowIndex().getKey(table.convertRowIndexToModel(row));
    }

    private C columnKey(int column) {
        // column is a view index. Its model index is its position in columns, which hidden columns
        // would otherwise shift.
        return columns.get(table.convertColumnIndexToModel(column));
    }

    /**
     * The frame as a Swing table model; a column's class is Object where the frame gives none.
     */
    private class Model extends AbstractTableModel {

        public int getRowCount() {
            // The table can ask before any frame is bound.
            return dataFrame != null ? dataFrame.getRowCount() : 0;
        }

        public int getColumnCount() {
            // This is 0 before setModel, since columns starts empty.
            return columns.size();
        }

        public String getColumnName(int column) {
            C key = columns.get(column);
            return labels.containsKey(key) ? labels.get(key) : String.valueOf(key);
        }

        public Class<?> getColumnClass(int column) {
            Class type = dataFrame.getColumnClass(columns.get(column));
            return type != null ? type : Object.class;
        }

        public Object getValueAt(int row, int column) {
            // row is a model row, which is the frame's row address.
            return dataFrame.getValueAt(dataFrame.getRowIndex().getKey(row), columns.get(column));
        }

        public boolean isCellEditable(int row, int column) {
            CellEditor<JComponent, R, C, V> editor = editors.get(columns.get(column));
            // An editor can refuse a cell because of its row, its column or its current value.
            return editable && editor != null && editor.isEditable(dataFrame.getRowIndex().getKey(row), columns.get(column), (V) getValueAt(row, column));
        }

        /**
         * Edits are stored only if the frame is an AbstractMutableDataFrame. The value is the one
         * Editor parsed.
         */
        public void setValueAt(Object value, int row, int column) {
            ((AbstractMutableDataFrame<R, C, V>) dataFrame).setValueAt(dataFrame.getRowIndex().getKey(row), columns.get(column), (V) value);
        }
    }

    /**
     * Shows each cell as the component the table's cell renderer gives for it.
     */
    private class Renderer implements javax.swing.table.TableCellRenderer {
        private final CellRenderer<JComponent, R, C, V> renderer;

        Renderer(CellRenderer<JComponent, R, C, V> renderer) {
            this.renderer = renderer;
        }

        public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The row and column here are view indexes and are turned into keys. Selection and
            // focus are not passed to the cell renderer.
            return renderer.render(table, rowKey(row), columnKey(column), (V) value).getNativeComponent();
        }
    }

    /**
     * Shows each value as the format writes it; null shows nothing.
     */
    private static class FormatRenderer extends DefaultTableCellRenderer {
        private final CPFormat format;

        FormatRenderer(CPFormat format) {
            this.format = format;
        }

        protected void setValue(Object value) {
            // Overriding only setValue keeps the default renderer's colours and selection painting
            // and changes only the text.
            setText(value != null ? format.format(value) : "");
        }
    }

    /**
     * Edits a value as the text the format writes, and parses the text typed back through the
     * format; an empty text is null, and a text the format cannot parse keeps the editor open.
     */
    private static class Editor extends DefaultCellEditor {
        private final CPFormat format;
        /**
         * The value parsed by the last successful stop, returned by getCellEditorValue.
         */
        private Object value;

        Editor(CPFormat format) {
            super(new JTextField());
            this.format = format;
        }

        public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JTextField textField = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The formatted text replaces the toString text that DefaultCellEditor put in the
            // field.
            textField.setText(value != null ? format.format(value) : "");
            return textField;
        }

        public boolean stopCellEditing() {
            String text = ((JTextField) getComponent()).getText();
            try {
                // Parsing happens before super, so a text the format rejects never reaches
                // setValueAt.
                value = text.isEmpty() ? null : format.parse(text);
            } catch (CPFormat.ParsingException e) {
                return false;
            }
            return super.stopCellEditing();
        }

        public Object getCellEditorValue() {
            return value;
        }
    }
}
