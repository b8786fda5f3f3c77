/*
 * Runs the bodies of the privacy consent screen, its nested listeners and its web client. onCreate
 * (298) sets the layout, then initViews (305) finds the views and sets up the web view, the
 * clickable policy links, the permission grid and the buttons; restoreState (307) then reads
 * config and pageUrl from the saved state or the intent. Views, config and the webLoaded flag are
 * kept as activity fields set through Reflect, so the bodies depend on each other for setup order.
 * Agreeing finishes the screen with RESULT_OK. Disagreeing or pressing back opens a confirmation
 * dialog, and confirming finishes it with RESULT_CANCELED.
 */
package com.bangcle.andJni;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.mibetia.supersdk.activity.PrivacyActivity;
import cn.mibetia.supersdk.bean.PermissionItem;
import cn.mibetia.supersdk.bean.PrivacyConfig;
import cn.mibetia.supersdk.fragment.WebFragment;
import cn.mibetia.supersdk.ui.adapter.SelectableListAdapter;
import cn.mibetia.supersdk.ui.view.web.CommonWebView;
import cn.mibetia.supersdk.ui.view.web.CommonWebViewClient;
import cn.mibetia.supersdk.util.SelectionInfo;

import java.util.ArrayList;

/** Bodies 271-312. */
final class PrivacyBodies {

    /**
     * Nested listener and client classes are built as P + "$1" to P + "$6" through Reflect.create,
     * each given the activity.
     */
    private static final String P = "cn.mibetia.supersdk.activity.PrivacyActivity";

    /**
     * ARGB with alpha FF, so policy links are drawn fully opaque.
     */
    private static final int LINK_COLOR = 0xFF1E88E5;

    static Object run(int number, Object[] a) throws Exception {
        switch (number) {
            // A tapped permission shows its description as a short toast.
            case 271: {
                PrivacyActivity activity = Reflect.get(a[0], "activity");
                PermissionItem item = (PermissionItem) ((SelectionInfo) a[1]).getItem();
                Toast.makeText(activity, item.getDescription(), Toast.LENGTH_SHORT).show();
                return null;
            }
            case 283: {
                // Clearing webLoaded means a page that failed is not saved as web state, and it is
                // loaded again the next time onCreate runs.
                PrivacyActivity activity = Reflect.get(a[0], "activity");
                Reflect.set(activity, "webLoaded", false);
                Reflect.callSuper(a[0], Class.forName(P + "$2"), "onReceivedError", void.class,
                        new Class<?>[]{android.webkit.WebView.class, int.class, String.class, String.class},
                        a[1], a[2], a[3], a[4]);
                return null;
            }
            case 284:
                // Returns true after opening a[2] over the screen in a WebFragment with no title,
                // so the screen's own web view does not load it.
                openPage(Reflect.get(a[0], "activity"), (String) a[2], null);
                return true;
            case 285: {
                Activity activity = Reflect.get(a[0], "activity");
                // Tells the caller the user declined, then closes the screen.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return null;
            }
            // The dialog's other button only closes the dialog and leaves the privacy screen open.
            case 286:
                ((DialogInterface) a[1]).dismiss();
                return null;
            case 287: {
                PrivacyActivity activity = Reflect.get(a[0], "activity");
                // The policy link opens the page the screen was given, or the asset page when none
                // was; the SDK policy link below always opens the asset page.
                openPage(activity, pageUrl(activity), string(activity, "supersdk_privacy_policy"));
                return null;
            }
            case 289: {
                PrivacyActivity activity = Reflect.get(a[0], "activity");
                openPage(activity, assetPage(), string(activity, "supersdk_privacy_sdk_policy"));
                return null;
            }
            // Styles both policy spans alike: blue and underlined.
            case 288:
            case 290: {
                TextPaint paint = (TextPaint) a[1];
                paint.setColor(LINK_COLOR);
                paint.setUnderlineText(true);
                return null;
            }
            case 291:
                Reflect.set(a[0], "webLoaded", false);
                return null;
            case 292:
                Reflect.set(a[0], "webLoaded", true);
                return null;
            case 293:
                ((View) Reflect.get(a[0], "contentView")).startAnimation((Animation) a[1]);
                return null;
            case 294:
                return true;
            case 295:
                Reflect.callSuper(a[0], PrivacyActivity.class, "onActivityResult", void.class,
                        new Class<?>[]{int.class, int.class, Intent.class}, a[1], a[2], a[3]);
                return null;
            case 296: {
                PrivacyActivity activity = (PrivacyActivity) a[0];
                // Back closes an open policy page first; with none open it asks for confirmation
                // and never finishes the screen directly.
                WebFragment page = (WebFragment) activity.getFragmentManager().findFragmentByTag(WebFragment.TAG);
                if (page != null) {
                    page.onTitleBarBack();
                } else {
                    Reflect.call(activity, "showPrivacyDialog");
                }
                return null;
            }
            case 297: {
                PrivacyActivity activity = (PrivacyActivity) a[0];
                // Compares identity with the buttons stored by initButtons (310), so any other
                // view is ignored.
                if (a[1] == Reflect.get(activity, "agreeButton")) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else if (a[1] == Reflect.get(activity, "disagreeButton")) {
                    Reflect.call(activity, "showPrivacyDialog");
                }
                return null;
            }
            case 298: {
                PrivacyActivity activity = (PrivacyActivity) a[0];
                Bundle state = (Bundle) a[1];
                // The order matters: the layout must exist before initViews finds views, initViews
                // must set webView before restoreState uses it, and config must be read before
                // loadPermissionList. A web page restored from state is not reloaded.
                Reflect.callSuper(activity, PrivacyActivity.class, "onCreate", void.class,
                        new Class<?>[]{Bundle.class}, state);
                activity.setContentView(res(activity, "layout", "supersdk_privacy"));
                Reflect.call(activity, "initViews");
                Reflect.call(activity, "restoreState", state);
                Reflect.call(activity, "loadPermissionList");
                if (!(Boolean) Reflect.get(activity, "webLoaded")) {
                    Reflect.call(activity, "loadPrivacyPage");
                }
                return null;
            }
            case 299:
                // Both bodies only forward to the superclass.
                Reflect.callSuper(a[0], PrivacyActivity.class, "onDestroy", void.class, new Class<?>[0]);
                return null;
            case 300:
                Reflect.callSuper(a[0], PrivacyActivity.class, "onPointerCaptureChanged", void.class,
                        new Class<?>[]{boolean.class}, a[1]);
                return null;
            case 301: {
                Bundle out = (Bundle) a[1];
                Reflect.callSuper(a[0], PrivacyActivity.class, "onSaveInstanceState", void.class,
                        new Class<?>[]{Bundle.class}, out);
                // Keys are read from the activity's static fields so that restoreState (307) finds
                // the same entries.
                out.putSerializable(key("CONFIG_KEY"), Reflect.get(a[0], "config"));
                out.putString(key("URL_KEY"), Reflect.get(a[0], "pageUrl"));
                // Web state is saved only after a successful load, so a failed page is not
                // restored as loaded.
                if ((Boolean) Reflect.get(a[0], "webLoaded")) {
                    ((CommonWebView) Reflect.get(a[0], "webView")).saveState(out);
                }
                return null;
            }
            // loadPrivacyPage loads the given page URL, or the asset page when none was given.
            case 302:
                ((CommonWebView) Reflect.get(a[0], "webView")).loadUrl(pageUrl((PrivacyActivity) a[0]));
                return null;
            case 303: {
                PrivacyActivity activity = (PrivacyActivity) a[0];
                // The adapter starts empty; loadPermissionList (309) fills it after restoreState
                // has set config.
                GridView grid = activity.findViewById(res(activity, "id", "supersdk_privacy_permissions"));
                SelectableListAdapter<PermissionItem> adapter =
                        new SelectableListAdapter<>(activity, new ArrayList<>(), "supersdk_item");
                adapter.setSelectListener(Reflect.create(P + "$1", activity));
                grid.setAdapter(adapter);
                Reflect.set(activity, "permissionGrid", grid);
                return null;
            }
            case 304: {
                PrivacyActivity activity = (PrivacyActivity) a[0];
                String policy = string(activity, "supersdk_privacy_policy");
                String sdkPolicy = string(activity, "supersdk_privacy_sdk_policy");
                // The format string takes the two link titles as its arguments. Each span covers
                // the first place its title appears: if policy starts at 10 and is 14 chars long,
                // the span runs from 10 to 24, and EXCLUSIVE_EXCLUSIVE stops text typed at either
                // edge from joining it.
                String text = activity.getString(res(activity, "string", "supersdk_privacy_text"), policy, sdkPolicy);
                Reflect.set(activity, "privacyText", text);
                SpannableString spannable = new SpannableString(text);
                int start = text.indexOf(policy);
                spannable.setSpan(Reflect.create(P + "$5", activity), start, start + policy.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(sdkPolicy);
                spannable.setSpan(Reflect.create(P + "$6", activity), start, start + sdkPolicy.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannable;
            }
            case 305: {
                PrivacyActivity activity = (PrivacyActivity) a[0];
                // The content view must be stored before setupClickableLinks (308) writes into it.
                TextView title = activity.findViewById(res(activity, "id", "supersdk_privacy_title"));
                title.setText(string(activity, "supersdk_privacy_title"));
                Reflect.set(activity, "titleView", title);
                Reflect.set(activity, "contentView", activity.findViewById(res(activity, "id", "supersdk_privacy_content")));
                Reflect.call(activity, "setupWebView");
                Reflect.call(activity, "setupClickableLinks");
                Reflect.call(activity, "setupPermissionGrid");
                Reflect.call(activity, "initButtons");
                return null;
            }
            case 306: {
                Context context = (Context) a[0];
                // Extras are read back by restoreState (307) when there is no saved state.
                Intent intent = new Intent(context, PrivacyActivity.class);
                intent.putExtra(key("CONFIG_KEY"), (PrivacyConfig) a[1]);
                intent.putExtra(key("URL_KEY"), (String) a[2]);
                // Only an Activity can get the result back; from any other context the screen
                // starts in a new task and its result is lost.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, PrivacyConfig.REQUEST_CODE);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return null;
            }
            case 307: {
                PrivacyActivity activity = (PrivacyActivity) a[0];
                Bundle state = (Bundle) a[1];
                // On first launch state is null, so config and URL come from the intent; after
                // recreation they come from the saved Bundle.
                Bundle source = state != null ? state : activity.getIntent().getExtras();
                Reflect.set(activity, "config", source.getSerializable(key("CONFIG_KEY")));
                Reflect.set(activity, "pageUrl", source.getString(key("URL_KEY")));
                CommonWebView webView = Reflect.get(activity, "webView");
                // True only when a saved state existed and the web view accepted it, which lets
                // onCreate skip loadPrivacyPage.
                Reflect.set(activity, "webLoaded", state != null && webView.restoreState(state) != null);
                return null;
            }
            case 308: {
                TextView content = Reflect.get(a[0], "contentView");
                // The movement method makes the spans react to taps, and the transparent highlight
                // hides the tint a tapped link would otherwise get.
                content.setText((Spannable) Reflect.call(a[0], "buildPrivacySpannable"));
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setHighlightColor(Color.TRANSPARENT);
                return null;
            }
            case 309: {
                GridView grid = Reflect.get(a[0], "permissionGrid");
                PrivacyConfig config = Reflect.get(a[0], "config");
                // The grid's adapter is the one setupPermissionGrid (303) created, so that body
                // must run first.
                @SuppressWarnings("unchecked")
                SelectableListAdapter<PermissionItem> adapter = (SelectableListAdapter<PermissionItem>) grid.getAdapter();
                adapter.setItems(config.getPermissions());
                return null;
            }
            case 310: {
                PrivacyActivity activity = (PrivacyActivity) a[0];
                Button agree = activity.findViewById(res(activity, "id", "supersdk_privacy_agree"));
                Button disagree = activity.findViewById(res(activity, "id", "supersdk_privacy_disagree"));
                // The activity is the click listener for both buttons, and body 297 tells them
                // apart.
                agree.setOnClickListener(activity);
                disagree.setOnClickListener(activity);
                Reflect.set(activity, "agreeButton", agree);
                Reflect.set(activity, "disagreeButton", disagree);
                return null;
            }
            case 311: {
                PrivacyActivity activity = (PrivacyActivity) a[0];
                // Not cancelable, so the user must choose: confirm ($3) or cancel ($4).
                new AlertDialog.Builder(activity)
                        .setMessage(string(activity, "supersdk_privacy_disagree_message"))
                        .setPositiveButton(string(activity, "supersdk_privacy_disagree_confirm"),
                                Reflect.create(P + "$3", activity))
                        .setNegativeButton(string(activity, "supersdk_privacy_disagree_cancel"),
                                Reflect.create(P + "$4", activity))
                        .setCancelable(false)
                        .show();
                return null;
            }
            case 312: {
                PrivacyActivity activity = (PrivacyActivity) a[0];
                CommonWebView webView = activity.findViewById(res(activity, "id", "supersdk_privacy_web"));
                // Reflect.create gets the constructor arguments in order: activity, activity,
                // webView, activity, fade-in flag.
                webView.setWebViewClient(Reflect.create(P + "$2", activity, activity, webView, activity,
                        CommonWebViewClient.FLAG_FADE_IN));
                Reflect.set(activity, "webView", webView);
                return null;
            }
            default:
                throw JniLib1621565725.noBody(number);
        }
    }

    /** A resource of this app, found by its name. */
    static int res(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource has that name, and the lookup that follows then
        // fails.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    static String string(Context context, String name) {
        return context.getString(res(context, "string", name));
    }

    private static String key(String name) throws ReflectiveOperationException {
        // Reads a static String constant of the activity by the given field name.
        return Reflect.getStatic(PrivacyActivity.class, name);
    }

    private static String assetPage() throws ReflectiveOperationException {
        // The asset page's URL is the base URL and the file name joined.
        return (String) Reflect.getStatic(PrivacyActivity.class, "ASSET_BASE_URL")
                + Reflect.getStatic(PrivacyActivity.class, "PRIVACY_PAGE_FILE");
    }

    /** The page the screen shows: the one it was given, or the asset page when none was. */
    private static String pageUrl(PrivacyActivity activity) throws ReflectiveOperationException {
        String url = Reflect.get(activity, "pageUrl");
        // Both null and "" fall back to the asset page.
        return TextUtils.isEmpty(url) ? assetPage() : url;
    }

    /** Shows url under a title bar with title, over the privacy screen. */
    private static void openPage(PrivacyActivity activity, String url, String title) {
        // Uses add and not replace, so the privacy screen stays underneath; the TAG lets body 296
        // find the page on back.
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, WebFragment.newInstance(activity, url, title, false), WebFragment.TAG)
                .commit();
    }
}
