/*
 * Loads frames one at a time. loadNextFrame reads a delay and an index from frameLoader and starts
 * a request into a new FrameTarget. When that target gets its bitmap, it posts message 1 on a
 * main-looper handler at its due time, and onFrameReady then makes it currentFrame, notifies the
 * listeners, posts the old frame as message 2 and asks for the next frame. isLoading keeps only
 * one request in flight. While stopped, a ready frame waits in pendingFrame. Once isCleared is
 * set, every arriving frame goes straight to message 2.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

public final class GifFrameLoader {
    public final f8 bitmapPool;
    public boolean isCleared;
    public boolean isLoading;
    public boolean isStarted;
    public final Handler handler;
    public dm0<Bitmap> requestBuilder;
    public final mm0 requestManager;
    public final rv frameLoader;
    public FrameTarget currentFrame;
    public FrameTarget nextFrame;
    public FrameTarget pendingFrame;
    public final ArrayList frameCallbacks;
    public Bitmap firstFrame;
    public int frameWidth;
    public int frameHeight;
    public int byteSize;
    public ly0<Bitmap> transformation;

    public GifFrameLoader(Glide glide, rv frameLoader, int width, int height, ly0<Bitmap> transformation, Bitmap bitmap) {
        mm0 manager = Glide.f(glide.i.getBaseContext());
        mm0 builderManager = Glide.f(glide.i.getBaseContext());
        builderManager.getClass();
        dm0 builder = new dm0<>(builderManager.g, builderManager, Bitmap.class, builderManager.h).a(mm0.q);
        ll strategy = ll.a;
        this.frameCallbacks = new ArrayList();
        this.requestManager = manager;
        // Both messages are handled on the main thread, whatever thread delivers the bitmap to
        // FrameTarget.h.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = glide.g;
        this.handler = handler;
        // setFrameTransformation reads this.requestBuilder, so it must run after this assignment
        // or it would hit a null builder.
        this.requestBuilder = builder.a(((qm0) ((qm0) new qm0().e(strategy).s()).p()).h(width, height));
        this.frameLoader = frameLoader;
        setFrameTransformation(transformation, bitmap);
    }

    public interface FrameListener {
        void onFrameAvailable();
    }

    public final class FrameHandlerCallback implements Handler.Callback {

        @Override // android.os.Handler.Callback
        public final boolean handleMessage(Message message) {
            // Message 1 shows a ready frame and reports it handled. Message 2 passes the frame to
            // requestManager.i and returns false. Any other code returns false.
            int what = message.what;
            if (what == 1) {
                FrameTarget frame = (FrameTarget) message.obj;
                GifFrameLoader.this.onFrameReady(frame);
                return true;
            } else if (what != 2) {
                return false;
            } else {
                FrameTarget frame = (FrameTarget) message.obj;
                GifFrameLoader.this.requestManager.i(frame);
                return false;
            }
        }
    }

    public final void loadNextFrame() {
        // Does nothing unless started and no request is already in flight.
        if (this.isStarted && !this.isLoading) {
            FrameTarget pending = this.pendingFrame;
            // A frame that arrived while stopped is shown first, and no new request is issued on
            // this call.
            if (pending != null) {
                this.pendingFrame = null;
                onFrameReady(pending);
                return;
            }
            this.isLoading = true;
            int delay = this.frameLoader.e();
            // Example: a delay of 100 at uptime 5000 gives targetTime 5100, the earliest moment
            // the frame is posted.
            long targetTime = SystemClock.uptimeMillis() + ((long) delay);
            // frameLoader.a() is read only after c() is called, so the index stored in the target
            // reflects that call.
            this.frameLoader.c();
            this.nextFrame = new FrameTarget(this.handler, this.frameLoader.a(), targetTime);
            dm0<Bitmap> builder = this.requestBuilder;
            // Each request gets a new random value wrapped in ve0 and added to its options.
            ve0 signature = new ve0(Math.random());
            dm0<Bitmap> request = builder.a((qm0) new qm0().o(signature)).A(this.frameLoader);
            request.y(this.nextFrame, request);
        }
    }

    public final void onFrameReady(FrameTarget frame) {
        // Cleared first so that the loadNextFrame call at the end can issue the next request.
        this.isLoading = false;
        if (this.isCleared) {
            this.handler.obtainMessage(2, frame).sendToTarget();
            return;
        }
        if (this.isStarted) {
            // A frame whose resource was cleared by g is not shown, but loading still continues.
            if (frame.resource != null) {
                Bitmap bitmap = this.firstFrame;
                if (bitmap != null) {
                    // The first bitmap is handed to bitmapPool.e only once, when the first real
                    // frame replaces it.
                    this.bitmapPool.e(bitmap);
                    this.firstFrame = null;
                }
                FrameTarget previous = this.currentFrame;
                this.currentFrame = frame;
                // Walking from the end lets a listener remove itself from frameCallbacks during
                // onFrameAvailable without skipping the others.
                for (int size = this.frameCallbacks.size() - 1; size >= 0; size--) {
                    ((FrameListener) this.frameCallbacks.get(size)).onFrameAvailable();
                }
                if (previous != null) {
                    // The old frame is released only after the listeners have moved to the new
                    // currentFrame.
                    this.handler.obtainMessage(2, previous).sendToTarget();
                }
            }
            loadNextFrame();
        } else {
            // Kept until loadNextFrame runs while started.
            this.pendingFrame = frame;
        }
    }

    public final void setFrameTransformation(ly0<Bitmap> transformation, Bitmap bitmap) {
        // A null transformation throws before anything is stored. A null bitmap throws after the
        // transformation is already stored.
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.transformation = transformation;
        Objects.requireNonNull(bitmap, "Argument must not be null");
        this.firstFrame = bitmap;
        this.requestBuilder = this.requestBuilder.a(new qm0().q(transformation, true));
        // byteSize comes from h11.c, and the size comes from this first bitmap, not from the
        // constructor's width and height.
        this.byteSize = h11.c(bitmap);
        this.frameWidth = bitmap.getWidth();
        this.frameHeight = bitmap.getHeight();
    }

    public static final class FrameTarget extends ni<Bitmap> {
        public final Handler handler;
        public final int index;
        public Bitmap resource;
        public final long targetTime;

        public FrameTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public final void g(Drawable drawable) {
            // With resource null, onFrameReady skips showing this frame.
            this.resource = null;
        }

        @Override
        public final void h(Object obj) {
            this.resource = (Bitmap) obj;
            // sendMessageAtTime uses uptime, matching targetTime, so a frame decoded early still
            // waits until it is due.
            Message message = this.handler.obtainMessage(1, this);
            this.handler.sendMessageAtTime(message, this.targetTime);
        }
    }
}
