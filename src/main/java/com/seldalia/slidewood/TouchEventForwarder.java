/*
 * Turns single-pointer MotionEvents into the input handler's queued touch events and its pointer
 * state, always using slot 0. Down, move and up queue types 0, 2 and 1, a cancel is queued as an
 * up, and each queued event also requests a render. isAvailable always returns false.
 */
package com.seldalia.slidewood;

import android.content.Context;
import android.view.MotionEvent;

public class TouchEventForwarder implements TouchEventHandler {
   private void queueTouchEvent(InputHandler input, int type, int x, int y, int pointer, long timeStamp) {
      // Locks the input object so that taking an event from its pool and appending it happen as
      // one step under that lock.
      synchronized(input) {
         InputHandler.TouchEvent event = input.touchEventPool.obtain();
         event.timeStamp = timeStamp;
         event.pointer = 0;
         event.x = x;
         event.y = y;
         event.type = type;
         input.touchEvents.add(event);
      }

      GameContext.activity.getGraphics().requestRendering();
   }

   @Override
   public boolean isAvailable(Context context) {
      return false;
   }

   @Override
   public void onTouchEvent(MotionEvent event, InputHandler input) {
      int x = (int)event.getX();
      int y = (int)event.getY();
      // The previous position is read before it is overwritten so that a move can report its
      // delta; for example, last x 100 and new x 112 give deltaX 12. The new position is stored
      // for every action.
      int lastX = input.touchX[0];
      int lastY = input.touchY[0];
      input.touchX[0] = x;
      input.touchY[0] = y;
      // Event time is in milliseconds, and multiplying by 1,000,000 turns it into nanoseconds.
      long timeStamp = event.getEventTime() * 1000000L;
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         this.queueTouchEvent(input, 0, x, y, 0, timeStamp);
         input.touched[0] = true;
         input.deltaX[0] = 0;
         input.deltaY[0] = 0;
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
         this.queueTouchEvent(input, 2, x, y, 0, timeStamp);
         input.touched[0] = true;
         input.deltaX[0] = x - lastX;
         input.deltaY[0] = y - lastY;
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
         this.queueTouchEvent(input, 1, x, y, 0, timeStamp);
         input.touched[0] = false;
         input.deltaX[0] = 0;
         input.deltaY[0] = 0;
      } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
         this.queueTouchEvent(input, 1, x, y, 0, timeStamp);
         input.touched[0] = false;
         input.deltaX[0] = 0;
         input.deltaY[0] = 0;
      }
   }
}
