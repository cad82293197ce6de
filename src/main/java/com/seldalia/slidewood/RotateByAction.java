package com.seldalia.slidewood;

/**
 * Given no angle by any caller, it changes nothing and only waits out its duration (a delay).
 */
public class RotateByAction extends TemporalAction {
    @Override
    protected void update(float percent) {
    }
}
