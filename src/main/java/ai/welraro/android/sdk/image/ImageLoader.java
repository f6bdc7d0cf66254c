/*
 * Wraps the image service held by WelraroSingleton in static helpers that build CDN asset URLs,
 * map file types to bundled icons, and load bitmaps or drawables either synchronously or through
 * listeners. Each asynchronous entry point checks whether the Context is a finishing Activity
 * before starting, and checks again before handing a result to the caller. The synchronous loaders
 * fall back to a bundled placeholder when the service returns null. Two background jobs, one for
 * the named assets and one for task icons from the local database, check the service cache and
 * call downloadOnly for each URL it lacks.
 */
package ai.welraro.android.sdk.image;

import ai.welraro.android.sdk.WelraroException;
import ai.welraro.android.sdk.WelraroSingleton;
import ai.welraro.android.sdk.LogUtils;
import ai.welraro.android.sdk.R;
import ai.welraro.android.sdk.common.Common;
import ai.welraro.android.sdk.common.ImageListener;
import ai.welraro.android.sdk.common.ImageLoadingOptions;
import ai.welraro.android.sdk.common.ImageService;
import ai.welraro.android.sdk.data.local.dao.LocalDatabaseManager;
import ai.welraro.android.sdk.data.local.dao.TaskDao;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.TaskModel;
import ai.welraro.android.sdk.internal.AndroidUtils;
import ai.welraro.android.sdk.common.Validate;
import ai.welraro.android.sdk.sync.AsyncListener;
import ai.welraro.android.sdk.sync.WelraroAsync;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Static facade over the ImageService held by WelraroSingleton. It adds placeholder fallbacks and
 * skips or suppresses callbacks for Activities that are finishing.
 */
@SuppressWarnings("WeakerAccess")
public final class ImageLoader {

    /**
     * Each IMAGE_* constant is a key into imageToUrlNameMap; getImageUrl accepts only these keys,
     * so adding a constant without a matching put in the static block makes getImageUrl throw for
     * it.
     */
    public static final String IMAGE_SHORTCUT_BACKGROUND = "shortcut_background";

    public static final String IMAGE_ATTACH = "attach";
    public static final String IMAGE_SHARE_WHITE = "share";
    public static final String IMAGE_CALL_WHITE = "call";
    public static final String IMAGE_MESSAGE = "message";
    public static final String IMAGE_GOOGLE_PLAY = "google_play";
    public static final String IMAGE_ERROR_INBOX = "error_inbox";
    public static final String IMAGE_EMAIL_WHITE = "email";
    public static final String IMAGE_WEB_WHITE = "web";
    public static final String IMAGE_MAP_WHITE = "map";
    public static final String IMAGE_RUPEE_WHITE = "rupee";
    public static final String IMAGE_THUMB_WHITE = "thumb";
    public static final String IMAGE_SETTINGS_WHITE = "settings";
    public static final String IMAGE_GIVE_FEEDBACK_WHITE = "feedback";
    public static final String IMAGE_WHY_WHITE = "why";
    public static final String IMAGE_ARROW_RIGHT = "arrow_right";
    public static final String IMAGE_CONTACT_PICKER = "contact_picker";
    public static final String IMAGE_MOVIE_FILTER = "movie_filter";
    public static final String IMAGE_CAMERA = "simple_camera_white";
    public static final String IMAGE_STAR = "star";
    public static final String IMAGE_PLUS = "plus";
    public static final String IMAGE_TICK_MARK = "tickmark";
    public static final String IMAGE_CONTACTS = "contacts";
    public static final String IMAGE_WALLET_CREATE = "img_wallet_create";
    public static final String IMAGE_OTP_PHONE_ICON = "otp_phone_icon";

    /**
     * A LinkedHashMap keeps insertion order, so downloadResources checks and queues assets in the
     * order they are declared below. Every value starts with "/" because getImageUrl appends it
     * straight after the density string with no separator of its own.
     */
    static final Map<String, String> imageToUrlNameMap = new LinkedHashMap<>();
    private static final String TAG = "ImageLoader_";


    static {
        imageToUrlNameMap.put(IMAGE_SHORTCUT_BACKGROUND, "/img_app_shortcut.png");

        imageToUrlNameMap.put(IMAGE_ATTACH, "/ic_action_attach.png");
        imageToUrlNameMap.put(IMAGE_SHARE_WHITE, "/ic_smart_action_share.png");
        imageToUrlNameMap.put(IMAGE_CALL_WHITE, "/ic_smart_action_call.png");
        imageToUrlNameMap.put(IMAGE_MESSAGE, "/ic_action_write.png");
        imageToUrlNameMap.put(IMAGE_GOOGLE_PLAY, "/ic_smart_action_black_playstore.png");
        imageToUrlNameMap.put(IMAGE_ERROR_INBOX, "/emoji_error_mono.png");
        imageToUrlNameMap.put(IMAGE_EMAIL_WHITE, "/ic_smart_action_email.png");
        imageToUrlNameMap.put(IMAGE_WEB_WHITE, "/ic_smart_action_web.png");
        imageToUrlNameMap.put(IMAGE_MAP_WHITE, "/ic_smart_action_map.png");
        imageToUrlNameMap.put(IMAGE_RUPEE_WHITE, "/ic_smart_action_rupee.png");
        imageToUrlNameMap.put(IMAGE_THUMB_WHITE, "/ic_smart_action_thumb.png");
        imageToUrlNameMap.put(IMAGE_SETTINGS_WHITE, "/ic_smart_action_setting.png");
        imageToUrlNameMap.put(IMAGE_GIVE_FEEDBACK_WHITE, "/ic_smart_action_give_feedback.png");
        imageToUrlNameMap.put(IMAGE_WHY_WHITE, "/ic_smart_action_why.png");
        imageToUrlNameMap.put(IMAGE_ARROW_RIGHT, "/ic_action_arrow_line_right.png");
        imageToUrlNameMap.put(IMAGE_CONTACT_PICKER, "/ic_smart_action_phonebook.png");
        imageToUrlNameMap.put(IMAGE_MOVIE_FILTER, "/ic_smart_action_movie_filter.png");
        imageToUrlNameMap.put(IMAGE_CAMERA, "/ic_smart_action_camera.png");
        imageToUrlNameMap.put(IMAGE_STAR, "/ic_smart_action_star.png");
        imageToUrlNameMap.put(IMAGE_PLUS, "/ic_action_plus.png");
        imageToUrlNameMap.put(IMAGE_TICK_MARK, "/ic_action_tick.png");
        imageToUrlNameMap.put(IMAGE_CONTACTS, "/ic_form_people.png");
        imageToUrlNameMap.put(IMAGE_WALLET_CREATE, "/img_wallet_create.png");
        imageToUrlNameMap.put(IMAGE_OTP_PHONE_ICON, "/img_otp.png");
    }

    /**
     * Keys are a mix of MIME types and bare extensions, matched exactly and case-sensitively. The
     * map is static, mutable and not synchronized, so any change made after class load affects
     * every caller.
     */
    static HashMap<String, Integer> fileTypeToDrawableMap = new HashMap<>();

    static {
        fileTypeToDrawableMap.put("application/pdf", R.drawable.ic_file_type_pdf);
        fileTypeToDrawableMap.put("pdf", R.drawable.ic_file_type_pdf);

        fileTypeToDrawableMap.put("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", R.drawable.welraro_ic_file_type_xls);
        fileTypeToDrawableMap.put("application/vnd.ms-excel", R.drawable.welraro_ic_file_type_xls);
        fileTypeToDrawableMap.put("xls", R.drawable.welraro_ic_file_type_xls);
        fileTypeToDrawableMap.put("xlsx", R.drawable.welraro_ic_file_type_xls);

        fileTypeToDrawableMap.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", R.drawable.ic_file_type_doc);
        fileTypeToDrawableMap.put("application/msword", R.drawable.ic_file_type_doc);
        fileTypeToDrawableMap.put("doc", R.drawable.ic_file_type_doc);
        fileTypeToDrawableMap.put("docx", R.drawable.ic_file_type_doc);

        fileTypeToDrawableMap.put("text/csv", R.drawable.ic_file_type_doc);
        fileTypeToDrawableMap.put("csv", R.drawable.ic_file_type_doc);
    }

    /**
     * A missing or null key falls back to the doc icon. For example, "PDF" in upper case is not a
     * key, so it gets the doc icon rather than the pdf one, as does "text/plain".
     */
    public static int getFileTypeDrawable(String fileType) {
        Integer integer = fileTypeToDrawableMap.get(fileType);
        return integer == null ? R.drawable.ic_file_type_doc : integer;
    }

    /**
     * Looked up on every call instead of being cached, so every helper here uses whichever service
     * the singleton holds at that moment.
     */
    public static ImageService getService() {
        return WelraroSingleton.INSTANCE.getImageService();
    }

    /**
     * Builds base + density string + path. For IMAGE_STAR with density string D, the result is
     * base + D + "/ic_smart_action_star.png". An unknown name throws WelraroException instead of
     * returning null.
     */
    public static String getImageUrl(String imageName) {
        // Testing the key first lets the method tell an unknown name apart from a stored value,
        // since every stored value is non-null.
        if (imageToUrlNameMap.containsKey(imageName)) {
            return "https://mobileassets.cdn.example/" + Common.getInstance().getDensityDpiString() + imageToUrlNameMap.get(imageName);
        }

        throw new WelraroException("Image name couldn't be found");
    }

    /**
     * Always asks for the placeholder fallback, so callers do not get the service's null back.
     */
    public static Bitmap getBitmapSync(Context context, ImageLoadingOptions imageLoadingOptions) {
        return getBitmapSync(context, imageLoadingOptions, true);
    }

    /**
     * Runs on the caller's thread through the service's synchronous call. With returnDefaultImage
     * false, a null from the service reaches the caller unchanged; with true, the bundled
     * placeholder is decoded instead.
     */
    public static Bitmap getBitmapSync(Context context, ImageLoadingOptions imageLoadingOptions, boolean returnDefaultImage) {
        Bitmap bitmap = getService().getBitmapSync(context, imageLoadingOptions);

        if (bitmap == null && returnDefaultImage) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_placeholder_haptiklib);
        }

        return bitmap;
    }

    /**
     * brandName is inserted verbatim with no check, so "abc" produces a path ending in
     * "/ic_coupon_abc.png" under the current density folder.
     */
    public static String getCouponIconUrl(String brandName) {
        return "https://mobileassets.cdn.example/" + Common.getInstance().getDensityDpiString() + "/ic_coupon_" + brandName + ".png";
    }

    /**
     * If the Activity is already finishing, the method returns early and the listener is called
     * neither with a response nor with an error.
     */
    public static void getBitmap(final Context context, ImageLoadingOptions imageLoadingOptions, final AsyncListener<Bitmap> listener) {
        if (isContextAnActivityWhichIsFinishing(context)) return;
        getService().getBitmap(context, imageLoadingOptions, new ImageListener() {
            @Override
            public void onResponse(Object response) {
                deliverBitmap((Bitmap) response);
            }

            // Checked again at delivery because the Activity may have started finishing while the
            // load ran; in that case the bitmap is silently dropped.
            public void deliverBitmap(Bitmap response) {
                if (!isContextAnActivityWhichIsFinishing(context)) listener.onResponse(response);
            }

            @Override
            public void onError(Exception e) {
                // Errors are not gated by the finishing check and always reach the listener,
                // wrapped around the original exception.
                listener.onError(new WelraroException(e));
            }
        });
    }

    /**
     * Works like getBitmap, but failures reach the listener as a WelraroException with a fixed
     * message and without the service's exception as its cause.
     */
    public static void getDrawable(final Context context, ImageLoadingOptions imageLoadingOptions, final AsyncListener<Drawable> listener) {
        if (isContextAnActivityWhichIsFinishing(context)) return;
        getService().getDrawable(context, imageLoadingOptions, new ImageListener() {
            @Override
            public void onResponse(Object response) {
                deliverDrawable((Drawable) response);
            }

            public void deliverDrawable(Drawable response) {
                if (!isContextAnActivityWhichIsFinishing(context)) listener.onResponse(response);
            }

            @Override
            public void onError(Exception e) {
                listener.onError(new WelraroException("Failed to load drawable"));
            }
        });
    }

    /**
     * Unlike getBitmapSync, there is no flag to turn off the placeholder; a null from the service
     * is always replaced with the bundled drawable.
     */
    public static Drawable getDrawableSync(Context context, ImageLoadingOptions imageLoadingOptions) {
        Drawable drawable = getService().getDrawableSync(context, imageLoadingOptions);

        if (drawable == null) {
            return ContextCompat.getDrawable(context, R.drawable.ic_placeholder_haptiklib);
        }

        return drawable;
    }

    /**
     * The finishing check uses the view's own Context. This overload, unlike getBitmap and
     * getDrawable, accepts a null listener, which is why both callbacks test it before use.
     */
    public static void downloadInto(final ImageView view, ImageLoadingOptions imageLoadingOptions, final AsyncListener<Drawable> listener) {
        if (isContextAnActivityWhichIsFinishing(view.getContext())) return;
        getService().downloadInto(view, imageLoadingOptions, new ImageListener() {
            @Override
            public void onResponse(Object response) {
                deliverDrawable((Drawable) response);
            }

            public void deliverDrawable(Drawable response) {
                // A response is delivered only when a listener exists and the view's Activity is
                // not finishing.
                if (listener != null && !isContextAnActivityWhichIsFinishing(view.getContext())) {
                    listener.onResponse(response);
                }
            }

            @Override
            public void onError(Exception e) {
                // As in getBitmap, errors skip the finishing check and go to any non-null
                // listener.
                if (listener != null) listener.onError(new WelraroException(e));
            }
        });
    }

    /**
     * There is no callback, so the caller cannot observe whether the download succeeded; the skip
     * for finishing Activities still applies.
     */
    public static void downloadOnly(final Context context, String url) {
        if (isContextAnActivityWhichIsFinishing(context)) return;
        getService().downloadOnly(context, url);
    }

    /**
     * Passes a null listener, so the image is loaded into the view with no notification of success
     * or failure.
     */
    public static void downloadInto(ImageView imageView, ImageLoadingOptions imageLoadingOptions) {
        downloadInto(imageView, imageLoadingOptions, null);
    }

    /**
     * Builds options carrying only the URL, so any other option on the builder keeps the builder's
     * defaults.
     */
    public static void downloadInto(ImageView imageView, String url) {
        downloadInto(imageView, new ImageLoadingOptions.Builder()
                .load(url)
                .build(), null);
    }

    /**
     * Only an Activity can count as finishing; an Application or Service context always returns
     * false and never blocks a load.
     */
    static boolean isContextAnActivityWhichIsFinishing(Context context) {
        return context instanceof Activity && AndroidUtils.isFinishing((Activity) context);
    }

    /**
     * Runs on WelraroAsync off the caller's thread with a null listener, so its result and any
     * exception are discarded. Only active businesses are scanned, tasks with a null or empty icon
     * URL are skipped, and only cache misses are queued.
     */
    public static void downloadTaskboxIcons(final Context context) {
        WelraroAsync.get(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Tasks are read per business, through TaskDao, using each active business's id.
                List<Business> businesses = LocalDatabaseManager.getInstance().getBusinesses();
                List<String> urls = new ArrayList<>();
                for (Business business : businesses) {
                    if (business.isActive()) {
                        LogUtils.logD(TAG, "Downloading task images for Business :: " + business.getName());
                        List<TaskModel> taskModels = TaskDao.getInstance().getTasks(business.getId());
                        for (TaskModel taskModel : taskModels) {
                            String iconUrl = taskModel.getIconUrl();
                            if (Validate.notNullNonEmpty(iconUrl)) {
                                LogUtils.logD(TAG, "Downloading images for Task :: " + taskModel.getQuestion());
                                boolean existInCache = getService().checkImageInCache(context, iconUrl);
                                LogUtils.logD(TAG, "imageURL :: " + iconUrl + " --> " + (existInCache ? "Found In cache" : "Not found In cache"));
                                if (!existInCache) {
                                    urls.add(iconUrl);
                                }
                            }
                        }
                        // The urls list is created once, before the loop, and is never cleared, so
                        // each call receives every URL gathered from this business and from
                        // earlier active businesses.
                        downloadOnlyAllImages(context, urls);
                    }
                }
                return true;
            }
        }, null);
    }

    /**
     * Each URL goes through downloadOnly, so a finishing Activity context skips every entry in
     * turn. An empty list does nothing.
     */
    public static void downloadOnlyAllImages(final Context context, List<String> urls) {
        for (String imageUrl : urls) {
            LogUtils.logD(TAG, "Downloading now! : " + imageUrl);
            downloadOnly(context, imageUrl);
        }
    }

    /**
     * Runs off the caller's thread with a null listener, so its outcome is not reported. It walks
     * every key in imageToUrlNameMap and queues only the URLs that the service cache lacks.
     */
    public static void downloadResources(final Context context) {
        WelraroAsync.get(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Set<String> imageNames = imageToUrlNameMap.keySet();
                List<String> urls = new ArrayList<>();
                for (String imageName : imageNames) {
                    // Keys come from the map itself, so getImageUrl cannot throw here; the density
                    // string is read afresh for each name.
                    String imageUrl = getImageUrl(imageName);
                    boolean existInCache = getService().checkImageInCache(context, imageUrl);
                    LogUtils.logD(TAG, "imageURL :: " + imageUrl + " --> " + (existInCache ? "Found In cache" : "Not found In cache"));
                    if (!existInCache) {
                        urls.add(imageUrl);
                    }
                }
                downloadOnlyAllImages(context, urls);
                return true;
            }
        }, null);
    }

    /**
     * Returns null for a null drawable and for any drawable that is neither a BitmapDrawable nor a
     * TransitionDrawable holding one.
     */
    public static Bitmap getBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return bitmap;
        }

        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
            int numberOfLayers = transitionDrawable.getNumberOfLayers();
            // Layers are scanned by index, and the first BitmapDrawable found wins. For example,
            // with layers [ColorDrawable, BitmapDrawable], layer 0 is skipped and layer 1's bitmap
            // is returned; with no bitmap layer, null is returned.
            for (int i = 0; i < numberOfLayers; i++) {
                Drawable d = transitionDrawable.getDrawable(i);
                if (d instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) d).getBitmap();
                    break;
                }
            }
        } else {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        return bitmap;
    }

}
