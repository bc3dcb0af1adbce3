/*
 * Groups stateless static helpers that each make one platform call: building a codec encryption
 * pattern, a playback state event builder or a delegate-last class loader, setting a window's
 * display cutout mode, and starting a service in the foreground with a type. Two methods do
 * nothing.
 */
package androidx.work.impl.utils;

import android.app.Notification;
import android.media.MediaCodec;
import android.media.metrics.PlaybackStateEvent;
import android.view.WindowManager;

import androidx.work.impl.foreground.SystemForegroundService;

import dalvik.system.DelegateLastClassLoader;

public final class ProcessUtils$$ExternalSyntheticApiModelOutline0 {
    /**
     * Arguments reach the constructor in the same order, encrypted block count first.
     */
    public static MediaCodec.CryptoInfo.Pattern m(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static PlaybackStateEvent.Builder m() {
        return new PlaybackStateEvent.Builder();
    }

    /**
     * The loader looks in dexPath before asking parent.
     */
    public static DelegateLastClassLoader m(String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    public static void noOp() {
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    /**
     * The type argument is forwarded as the foreground service type.
     */
    public static void startForeground(SystemForegroundService systemForegroundService, int id, Notification notification, int type) {
        systemForegroundService.startForeground(id, notification, type);
    }

    public static void emptyStub() {
    }
}
