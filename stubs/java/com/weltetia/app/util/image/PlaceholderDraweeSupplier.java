/*
 * Every controller built here is handed a data source that has already failed, so a drawee goes
 * straight to its failure or placeholder image, unlike a pipeline-backed builder, which fetches
 * and decodes the request.
 */
package com.weltetia.app.util.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.common.internal.Supplier;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.components.DeferredReleaser;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

import java.util.Collections;
import java.util.concurrent.Executor;

/**
 * Stand-in for the host app's image pipeline behind SimpleDraweeView: it loads no image, so every
 * drawee shows its placeholder or failure image.
 */
public final class PlaceholderDraweeSupplier implements Supplier<PlaceholderDraweeSupplier.Builder> {

    /**
     * Runs each callback on the calling thread, whereas Fresco's pipeline controllers hand their
     * results to the UI thread.
     */
    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    private final Context context;

    public PlaceholderDraweeSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Builder get() {
        return new Builder(context);
    }

    public static final class Builder extends AbstractDraweeControllerBuilder<Builder, Object, Object, Object> {

        Builder(Context context) {
            super(context, Collections.<ControllerListener>emptySet());
        }

        @Override
        protected DataSource<Object> getDataSourceForRequest(DraweeController controller, String id, Object request,
                                                             Object callerContext, CacheLevel level) {
            return DataSources.immediateFailedDataSource(new IllegalStateException("no image pipeline"));
        }

        @Override
        protected AbstractDraweeController obtainController() {
            Controller controller = new Controller(generateUniqueControllerId(), getCallerContext());
            controller.source = obtainDataSourceSupplier(controller, "");
            return controller;
        }

        @Override
        public Builder setUri(android.net.Uri uri) {
            return setImageRequest(uri);
        }

        @Override
        public Builder setUri(String uri) {
            return setImageRequest(uri);
        }
    }

    static final class Controller extends AbstractDraweeController<Object, Object> {
        Supplier<DataSource<Object>> source;

        Controller(String id, Object callerContext) {
            super(DeferredReleaser.getInstance(), DIRECT, id, callerContext);
        }

        @Override
        protected DataSource<Object> getDataSource() {
            return source.get();
        }

        @Override
        protected Drawable createDrawable(Object image) {
            return null;
        }

        @Override
        protected Object getImageInfo(Object image) {
            return null;
        }

        @Override
        protected void releaseImage(Object image) {
        }

        @Override
        protected void releaseDrawable(Drawable drawable) {
        }

        @Override
        public boolean isSameImageRequest(DraweeController other) {
            return other == this;
        }
    }
}
