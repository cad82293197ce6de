/*
 * Wraps one sound loaded into a SoundPool. Each play uses equal left and right volume, priority 1,
 * no loop and normal rate, and returns -1 when SoundPool returns 0. Stream ids go into a list kept
 * at eight entries by popping one when it is full, and release unloads the sound.
 */
package com.seldalia.slidewood;

import android.media.AudioManager;
import android.media.SoundPool;

final class SoundEffect implements SoundHandle {
   final IntList streamIds;
   final AudioManager audioManager;
   final int soundId;
   final SoundPool soundPool;

   SoundEffect(SoundPool soundPool, AudioManager audioManager, int soundId) {
      this.streamIds = new IntList(8);
      this.soundPool = soundPool;
      this.audioManager = audioManager;
      this.soundId = soundId;
   }

   @Override
   public long play() {
      return this.playWithVolume(1.0F);
   }

   public long playWithVolume(float volume) {
      if (this.streamIds.size == 8) {
         this.streamIds.pop();
      }

      int streamId = this.soundPool.play(this.soundId, volume, volume, 1, 0, 1.0F);
      if (streamId == 0) {
         return -1L;
      } else {
         this.streamIds.add(streamId);
         return streamId;
      }
   }

   @Override
   public void release() {
      this.soundPool.unload(this.soundId);
   }
}
