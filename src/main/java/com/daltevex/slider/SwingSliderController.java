/*
 * Turns mouse input on a SliderView into SliderBehavior calls. A press hit-tests the min handle,
 * the max handle and the thumb in that order, and remembers the first hit in pressedBounds. A
 * press elsewhere on the track steps the min or the max instead. Drags then move a copy of the
 * remembered rectangle by the pointer's movement since the last event, convert its edges to slider
 * values and report them. A release clears pressedBounds, so later drags do nothing.
 */
package com.daltevex.slider;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class SwingSliderController implements SliderController {
  /**
   * Pointer position at the last press or drag, used to compute per-event displacement.
   */
  private int lastX;
  private int lastY;
  /**
   * Rectangle hit on press; it is matched against the view's getters by reference, so a drag is
   * recognised only when the view returns the same instance each time.
   */
  private Rectangle pressedBounds;

  public SwingSliderController(final RangeSliderModel rangeSliderModel, final SliderView sliderView, final SliderBehavior sliderBehavior) {
    sliderView.addMouseListener(new MouseAdapter() {
      public final void mouseClicked(MouseEvent e) {
      }

      public final void mousePressed(MouseEvent e) {
        lastX = e.getX();
        lastY = e.getY();

        int x = e.getX();
        int y = e.getY();

        // Handles are tested before the thumb, so a press where they overlap grabs the handle.
        if (sliderView.getMinBounds().contains(x,y)) {
          pressedBounds = sliderView.getMinBounds();
          return;
        }

        if (sliderView.getMaxBounds().contains(x,y)) {
          pressedBounds = sliderView.getMaxBounds();
          return;
        }

        if (sliderView.getThumbBounds().contains(x,y)) {
          pressedBounds = sliderView.getThumbBounds();
          return;
        }

        // Track click: in vertical layout a point below the min handle's top (larger y) steps the
        // minimum, otherwise the maximum; horizontally, a point left of the min handle steps the
        // minimum.
        if (sliderView.getOrientation() == SliderView.VERTICAL) {
          if (y > sliderView.getMinBounds().y) {
            sliderBehavior.stepMinPressed();
          } else {
            sliderBehavior.stepMaxPressed();
          }
        } else {
          if (x < sliderView.getMinBounds().x) {
            sliderBehavior.stepMinPressed();
          } else {
            sliderBehavior.stepMaxPressed();
          }
        }
      }

      public final void mouseReleased(MouseEvent e) {
        // Ends the drag; motion without a new press leaves the model unchanged.
        pressedBounds = null;
      }
    });

    sliderView.addMouseMotionListener(new MouseMotionAdapter() {

      public final void mouseDragged(MouseEvent e) {
        if (pressedBounds == sliderView.getThumbBounds()) {
          int displacement;

          if (sliderView.getOrientation() == SliderView.VERTICAL) {
            // Displacement is relative to the previous event, e.g. a press at x 40 then a drag to
            // 47 gives 7, and the next drag to 50 gives 3.
            displacement = e.getY() - lastY;
          } else {
            displacement = e.getX() - lastX;
          }
          lastX = e.getX();
          lastY = e.getY();
          // Copies, so translating them leaves the view's own rectangles untouched.
          Rectangle maxBounds = (Rectangle) sliderView.getMaxBounds().clone();
          Rectangle minBounds = (Rectangle) sliderView.getMinBounds().clone();

          if (sliderView.getOrientation() == SliderView.VERTICAL) {
            minBounds.translate(0, displacement);
            maxBounds.translate(0, displacement);
          } else {
            minBounds.translate(displacement, 0);
            maxBounds.translate(displacement, 0);
          }

          if (sliderView.getOrientation() != SliderView.VERTICAL) {
            // Horizontal: the range minimum is the min handle's left edge, and the maximum is the
            // max handle's left edge less the min handle's width; both toWorld offsets are added
            // to the model minimum.
            sliderBehavior.rangeMoved(
              rangeSliderModel.getMinimum()+sliderView.toWorld(minBounds.x),
              rangeSliderModel.getMinimum()+sliderView.toWorld((maxBounds.x - minBounds.width)));
          } else {
            // Vertical mirrors this: the minimum uses the min handle's y less the max handle's
            // height, and the maximum uses the max handle's y.
            sliderBehavior.rangeMoved(
              rangeSliderModel.getMinimum()+sliderView.toWorld(minBounds.y - maxBounds.height),
              rangeSliderModel.getMinimum()+sliderView.toWorld(maxBounds.y));
          }
        } else if (pressedBounds == sliderView.getMinBounds()) {
          int displacement;

          if (sliderView.getOrientation() == SliderView.VERTICAL) {
            displacement = e.getY() - lastY;
          } else {
            displacement = e.getX() - lastX;
          }
          lastX = e.getX();
          lastY = e.getY();
          Rectangle maxBounds = (Rectangle) sliderView.getMaxBounds().clone();
          Rectangle minBounds = (Rectangle) sliderView.getMinBounds().clone();

          if (sliderView.getOrientation() == SliderView.VERTICAL) {
            // Only the min handle moves; the max rectangle is copied just for its height in the
            // vertical conversion.
            minBounds.translate(0, displacement);
          } else {
            minBounds.translate(displacement, 0);
          }

          if (sliderView.getOrientation() != SliderView.VERTICAL) {
            sliderBehavior.minMoved(
              rangeSliderModel.getMinimum()+sliderView.toWorld(minBounds.x));
          } else {
            sliderBehavior.minMoved(
              rangeSliderModel.getMinimum()+sliderView.toWorld(minBounds.y - maxBounds.height));
          }
        } else if (pressedBounds == sliderView.getMaxBounds()) {
          int displacement;

          if (sliderView.getOrientation() == SliderView.VERTICAL) {
            displacement = e.getY() - lastY;
          } else {
            displacement = e.getX() - lastX;
          }
          lastX = e.getX();
          lastY = e.getY();
          Rectangle maxBounds = (Rectangle) sliderView.getMaxBounds().clone();
          Rectangle minBounds = (Rectangle) sliderView.getMinBounds().clone();

          if (sliderView.getOrientation() == SliderView.VERTICAL) {
            // Only the max handle moves; the min rectangle supplies its width for the horizontal
            // conversion.
            maxBounds.translate(0, displacement);
          } else {
            maxBounds.translate(displacement, 0);
          }

          if (sliderView.getOrientation() == SliderView.VERTICAL) {
            sliderBehavior.maxMoved(rangeSliderModel.getMinimum()+sliderView.toWorld(maxBounds.y));
          } else {
            sliderBehavior.maxMoved(rangeSliderModel.getMinimum()+sliderView.toWorld(maxBounds.x - minBounds.width));
          }
        }
      }
    });
  }
}
