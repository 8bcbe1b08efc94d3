/*
 * Gives each thread its own ADRTThread, created on first use.
 */
package io.idc.sp.adrt;

public class ADRTThreadLocal extends ThreadLocal<ADRTThread> {
    @Override
    protected ADRTThread initialValue() {
        return new ADRTThread();
    }
}
