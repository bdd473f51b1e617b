/*
 * Adapts an Android ImageReader to the ImageReaderProxy interface by forwarding each call to the
 * wrapped reader while holding the lock field, so calls made through this object from different
 * threads run one at a time. Acquired frames come back wrapped in AndroidImageProxy. Listener
 * registration hands the reader a b_2 built from this proxy, the caller's executor and the
 * caller's listener.
 */
package androidx.camera.core;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import androidx.camera.core.impl.ImageReaderProxy;
import app.core.CommonUtils;

import java.util.concurrent.Executor;

public class AndroidImageReaderProxy implements ImageReaderProxy {

    /**
     * Every method here holds this monitor. It is public, so other code that synchronizes on it is
     * also serialized with these calls.
     */
    public final Object lock = new Object();
    public final ImageReader imageReader;

    public AndroidImageReaderProxy(ImageReader imageReader) {
        this.imageReader = imageReader;
    }

    @Override
    public Surface getSurface() {
        synchronized (this.lock) {
            return imageReader.getSurface();
        }
    }

    @Override
    public ImageProxy acquireNextImage() {
        synchronized (this.lock) {
            Image img = null;
            // Only a RuntimeException whose message is exactly "ImageReaderContext is not
            // initialized" is swallowed. That leaves img null, so the caller gets null just as
            // when no frame is waiting. Any other runtime exception is rethrown unchanged.
            try {
                img = imageReader.acquireNextImage();
            } catch (RuntimeException exception) {
                if ("ImageReaderContext is not initialized".equals(
                        exception.getMessage())) {
                } else {
                    throw exception;
                }
            }
            return img != null ? new AndroidImageProxy(img) : null;
        }
    }

    @Override
    public ImageProxy acquireLatestImage() {
        synchronized (this.lock) {

            Image img = null;
            try {
                // Handles errors the same way as acquireNextImage, but calls acquireLatestImage,
                // which per the platform API drops older queued frames.
                img = imageReader.acquireLatestImage();
            } catch (RuntimeException exception) {
                if ("ImageReaderContext is not initialized".equals(
                        exception.getMessage())) {
                } else {
                    throw exception;
                }
            }
            return img != null ? new AndroidImageProxy(img) : null;
        }
    }

    @Override
    public void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        synchronized (this.lock) {
            // Callbacks are delivered on the handler from CommonUtils.getMainHandler(). A new
            // registration replaces the reader's previous listener.
            imageReader.setOnImageAvailableListener(
                    new b_2(this, executor, listener),
                    CommonUtils.getMainHandler());
        }
    }

    @Override
    public void clearOnImageAvailableListener() {
        synchronized (this.lock) {
            // A null listener unregisters the reader's callback.
            imageReader.setOnImageAvailableListener(null, null);
        }
    }

    @Override
    public int getWidth() {
        synchronized (this.lock) {
            return imageReader.getWidth();
        }
    }

    @Override
    public int getHeight() {
        synchronized (this.lock) {
            return imageReader.getHeight();
        }
    }

    @Override
    public int getMaxImages() {
        synchronized (this.lock) {
            return imageReader.getMaxImages();
        }
    }

    @Override
    public int getImageFormat() {
        synchronized (this.lock) {
            return imageReader.getImageFormat();
        }
    }

    @Override
    public void close() {
        synchronized (this.lock) {
            imageReader.close();
        }
    }
}
