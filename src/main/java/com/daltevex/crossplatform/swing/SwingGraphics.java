/*
 * Carries out the cross-platform drawing calls on one Graphics2D and reports itself as not thread
 * safe. Width and dash are kept in fields because a BasicStroke cannot be changed: setting either
 * one rebuilds the stroke from both. Shapes are copied segment by segment into an AWT Path2D
 * before drawing, while beginPath, moveTo, lineTo and closePath build a separate current path that
 * stroke and fill draw. Text is placed relative to the chosen baseline, and circular text is set
 * letter by letter under a temporary transform.
 */
package com.daltevex.crossplatform.swing;

import com.daltevex.igraphics.AbstractIGraphics;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.CPFontMetrics;
import com.daltevex.igraphics.PathIterator;
import com.daltevex.igraphics.Point2D;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.Segment;
import com.daltevex.igraphics.Shape;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;

/**
 * IGraphics over a Graphics2D.
 */
public class SwingGraphics extends AbstractIGraphics<Color, Font> {

    private final Graphics2D g;
    /**
     * Kept only to answer getColor; it is null until setColor is first called, whatever colour the
     * Graphics2D starts with.
     */
    private CPColor<Color> color;
    /**
     * Matches BasicStroke's default width; the Graphics2D stroke itself stays untouched until the
     * width or dash is first set.
     */
    private double lineWidth = 1;
    /**
     * Null means a solid line, as BasicStroke takes a null dash array.
     */
    private float[] lineDash;
    private TextBaseline textBaseline = TextBaseline.Alphabetic;
    /**
     * Starts empty, so stroke or fill before any beginPath draws nothing rather than failing.
     */
    private Path2D path = new Path2D.Double();

    public SwingGraphics(Graphics2D g) {
        this.g = g;
    }

    @Override
    public boolean isThreadSafe() {
        return false;
    }

    @Override
    public double getLineWidth() {
        return lineWidth;
    }

    @Override
    public void setLineWidth(double lineWidth) {
        this.lineWidth = lineWidth;
        updateStroke();
    }

    @Override
    public void setLineDash(float[] dashPatern) {
        this.lineDash = dashPatern;
        updateStroke();
    }

    private void updateStroke() {
        // Cap, join and miter limit are those of BasicStroke's no-argument constructor, so only
        // width and dash vary; BasicStroke throws IllegalArgumentException for a negative width or
        // an empty or all-zero dash array.
        g.setStroke(new BasicStroke((float) lineWidth, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 10f, lineDash, 0f));
    }

    @Override
    public void setGlobalAlpha(double alpha) {
        // AlphaComposite accepts alpha only in 0..1 and throws IllegalArgumentException outside
        // it; SRC_OVER blends later drawing over what is already there.
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) alpha));
    }

    @Override
    public CPColor<Color> getColor() {
        return color;
    }

    @Override
    public void setColor(CPColor<Color> color) {
        this.color = color;
        // Only a SwingColor is accepted: any other CPColor fails the cast.
        g.setColor(((SwingColor) color).getNativeColor());
    }

    @Override
    public void draw(Shape shape) {
        g.draw(toAwt(shape));
    }

    @Override
    public void fill(Shape shape) {
        g.fill(toAwt(shape));
    }

    private static java.awt.Shape toAwt(Shape shape) {
        PathIterator it = shape.getPathIterator();
        // The source winding rule is copied so that holes fill the same way in the AWT path.
        Path2D path = new Path2D.Double(it.getWindingRule());
        // Six slots hold up to three coordinate pairs, the most that a cubic segment gives.
        double[] c = new double[6];
        for (; !it.isDone(); it.next()) {
            switch (it.currentSegment(c)) {
                case Segment.MOVE_TO:
                    path.moveTo(c[0], c[1]);
                    break;
                case Segment.LINE_TO:
                    path.lineTo(c[0], c[1]);
                    break;
                case Segment.QUAD_TO:
                    path.quadTo(c[0], c[1], c[2], c[3]);
                    break;
                case Segment.CUBIC_TO:
                    path.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                    break;
                // Any other segment code is taken as closing the current subpath.
                default:
                    path.closePath();
            }
        }
        return path;
    }

    /**
     * A point is the one pixel at its coordinates.
     */
    @Override
    public void drawPoint(Point2D point) {
        // Filled as a 1 by 1 square, so the line width and dash have no effect on points.
        g.fill(new java.awt.geom.Rectangle2D.Double(point.getX(), point.getY(), 1, 1));
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    @Override
    public void drawLine(double x1, double y1, double x2, double y2) {
        g.draw(new Line2D.Double(x1, y1, x2, y2));
    }

    @Override
    public void fillCircle(Rectangle2D r) {
        // The circle is the ellipse inscribed in r, so unequal width and height give an oval.
        g.fill(new Ellipse2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight()));
    }

    @Override
    public void fillRectangle2D(Rectangle2D r) {
        g.fill(new java.awt.geom.Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight()));
    }

    @Override
    public void setTextBaseline(TextBaseline baseline) {
        // Read only by drawString; the bounds methods and drawCircularString ignore it.
        this.textBaseline = baseline;
    }

    @Override
    public void setFont(CPFont<Font> font) {
        g.setFont(((SwingFont) font).getNativeFont());
    }

    @Override
    public Rectangle2D getStringBounds(String text) {
        // The bounds are relative to a baseline at the origin, so y is negative, about minus the
        // ascent.
        java.awt.geom.Rectangle2D r = g.getFontMetrics().getStringBounds(text, g);
        return new Rectangle2D.Double(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    @Override
    public float getStringWidth(String text) {
        return (float) g.getFontMetrics().getStringBounds(text, g).getWidth();
    }

    @Override
    public float getStringHeight(String text) {
        return (float) g.getFontMetrics().getStringBounds(text, g).getHeight();
    }

    @Override
    public double getAscent() {
        return g.getFontMetrics().getAscent();
    }

    @Override
    public double getDescent() {
        return g.getFontMetrics().getDescent();
    }

    @Override
    public CPFontMetrics getFontMetrics() {
        // A new wrapper on each call, over the metrics of the font set at that moment; a later
        // setFont does not change it.
        return new SwingFontMetrics(g.getFontMetrics());
    }

    /**
     * y is where the text baseline set by setTextBaseline goes; the alphabetic one is Java's own.
     */
    @Override
    public void drawString(String text, float x, float y) {
        FontMetrics fm = g.getFontMetrics();
        // Moves y from the requested baseline to Java's alphabetic one; with ascent 12 and descent
        // 3, a y of 100 becomes 112 for Top, 104.5 for Middle and 97 for Bottom.
        switch (textBaseline) {
            case Top:
            case Hanging:
                y += fm.getAscent();
                break;
            case Middle:
                // Centres the glyph box on y: for 104.5 above, the ascent top at 92.5 and the
                // descent bottom at 107.5 lie equally around 100.
                y += (fm.getAscent() - fm.getDescent()) / 2f;
                break;
            case Bottom:
            case Ideographic:
                y -= fm.getDescent();
                break;
            default:
                break;
        }
        g.drawString(text, x, y);
    }

    /**
     * Sets the text along the circle, centred on the arc from startAngle over extent (degrees,
     * clockwise from three o'clock on screen), each letter upright to the outside.
     */
    @Override
    public void drawCircularString(String text, float centerX, float centerY, float diameter, float startAngle, float extent) {
        FontMetrics fm = g.getFontMetrics();
        double radius = diameter / 2.0;
        // Arc length over radius gives radians, so the start lies half the text's arc before the
        // arc's middle; a text 100 wide at radius 50 starts 1 radian early.
        double angle = Math.toRadians(startAngle + extent / 2.0) - fm.stringWidth(text) / 2.0 / radius;
        // Restored after every letter, so each translate and rotate is undone before the next and
        // the caller's transform is left as it was.
        AffineTransform saved = g.getTransform();
        for (char c : text.toCharArray()) {
            double w = fm.charWidth(c);
            // The angle of the letter's centre, half its own arc past where it starts.
            double middle = angle + w / 2 / radius;
            g.translate(centerX + radius * Math.cos(middle), centerY + radius * Math.sin(middle));
            // A quarter turn past the radial angle lays the baseline along the tangent, running
            // clockwise, with the letter's top facing away from the centre.
            g.rotate(middle + Math.PI / 2);
            // Shifting left by half the width puts the letter's centre, not its left edge, on the
            // circle point, with the baseline on the circle.
            g.drawString(String.valueOf(c), (float) (-w / 2), 0f);
            g.setTransform(saved);
            // A letter of width w at radius r spans w / r radians, so the next letter starts right
            // after it.
            angle += w / radius;
        }
    }

    @Override
    public void translate(int x, int y) {
        g.translate(x, y);
    }

    @Override
    public void rotate(double theta) {
        g.rotate(theta);
    }

    @Override
    public void beginPath() {
        // Drops the previous path entirely, including any subpaths not yet drawn.
        path = new Path2D.Double();
    }

    @Override
    public void moveTo(double x, double y) {
        path.moveTo(x, y);
    }

    @Override
    public void lineTo(double x, double y) {
        path.lineTo(x, y);
    }

    @Override
    public void closePath() {
        path.closePath();
    }

    @Override
    public void stroke() {
        // Draws with the stroke, colour, composite and transform in force now, and keeps the path,
        // so it can also be filled.
        g.draw(path);
    }

    @Override
    public void fill() {
        g.fill(path);
    }

    /**
     * CPFontMetrics over a java.awt.FontMetrics.
     */
    public static class SwingFontMetrics implements CPFontMetrics {

        private final FontMetrics fontMetrics;

        public SwingFontMetrics(FontMetrics fontMetrics) {
            this.fontMetrics = fontMetrics;
        }

        public FontMetrics getNativeFontMetrics() {
            return fontMetrics;
        }
    }
}
