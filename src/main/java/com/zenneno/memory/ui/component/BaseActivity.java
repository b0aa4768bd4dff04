/*
 * Common base for screens. It reports resume and pause to MobclickAgent, hides the soft keyboard
 * on pause, and forwards permission results to EasyPermissions with empty callbacks. It also
 * offers helpers for swapping fragments, opening links, email, APK download and deep links on a
 * custom scheme. The email helpers build a send intent and then narrow the chooser to apps that
 * answer mailto links. A static field lets every instance share one FileDownloader, created on
 * first use from the application context.
 */
package com.zenneno.memory.ui.component;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenneno.memory.R;
import com.zenneno.memory.model.FileDownloader;
import com.zenneno.memory.ui.component.dagger.DaggerActionBarActivity;
import com.zenneno.memory.ui.login.LoginActivity;
import com.zenneno.memory.ui.main.SearchResultActivity;
import com.zenneno.memory.util.SystemUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;
import java.util.Stack;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends DaggerActionBarActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Static, so downloads from any activity go through one downloader. It is built from the
     * application context, so it holds no reference to an activity.
     */
    static FileDownloader fileDownloader;

    // Restricts the chooser to apps that can handle mailto links, if there are any
    public Intent createEmailChooser(final Intent source, String address,
                                     final CharSequence chooserTitle) {
        // Used as a list: remove(0) takes the first intent added, not the top of the stack.
        final Stack<Intent> intents = new Stack<Intent>();
        Intent mailtoIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", address, null));
        // Finds apps that handle a mailto link to the address, and gives each one a copy of the
        // source intent limited to its package.
        final List<ResolveInfo> activities = getPackageManager()
                .queryIntentActivities(mailtoIntent, 0);

        for (ResolveInfo resolveInfo : activities) {
            Intent target = new Intent(source);
            target.setPackage(resolveInfo.activityInfo.packageName);
            intents.add(target);
        }

        // The first app's intent becomes the chooser's main target and the rest are added as
        // initial intents, so apps A, B and C all appear. If no app matches, it falls back to an
        // open chooser over the source.
        if (!intents.isEmpty()) {
            final Intent chooserIntent = Intent.createChooser(intents.remove(0),
                    chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intents.toArray(new Parcelable[intents.size()]));
            return chooserIntent;
        }
        return Intent.createChooser(source, chooserTitle);
    }

    public void downloadApk(String url) {
        // Created on the first download and reused after that.
        if (fileDownloader == null) {
            fileDownloader = new FileDownloader(getApplicationContext());
        }
        fileDownloader.addDownloadApk(url);
    }

    @SuppressWarnings("unchecked")
    protected <V extends Serializable> V getExtraValue(final String name) {
        // V is decided by the caller's expected type, so a mismatched extra fails with
        // ClassCastException where the result is used. A missing extra gives null.
        return (V) getIntent().getSerializableExtra(name);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    public void openUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // BROWSABLE limits matches to activities that accept links opened from a browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // If no app can open the link, the exception is swallowed and nothing happens.
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public void sendFeedback() {
        // The subject is a fixed prefix followed by the app version.
        sendEmail("feedback@memory.example", "怀念问题反馈安卓版-" + SystemUtils.getVersion());
    }

    protected boolean popFragment() {
        boolean isPop = false;
        // Returns false when the back stack is empty, leaving back handling to the caller.
        // popBackStack is asynchronous, so on true the fragment is still showing when this
        // returns.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            isPop = true;
        }

        return isPop;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new com.github.kevinsawicki.wishlist.ViewFinder(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);

        // 隐藏当前使用的输入法
        SystemUtils.hideSoftInput(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls back onPermissionsGranted or onPermissionsDenied on this activity;
        // both are empty here, so subclasses that need the outcome override them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    public void sendEmail(String emailTo, String subject) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes a String array, even for a single recipient.
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "");
        sendIntent.setType("message/rfc822");
        // The recipient is passed again so the chooser can be narrowed to mail apps.
        startActivity(createEmailChooser(sendIntent, emailTo, getResources().getString(R.string.email_choose)));
    }

    protected void showFragment(Fragment fragment, boolean pushToStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Only stacked changes animate, with one pair of animations for forward and one for back.
        // A plain replace swaps without animation and cannot be undone with back.
        if (pushToStack) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            transaction.addToBackStack(null);
        }

        // Replaces whatever sits in the R.id.fragment container, so the activity's layout has to
        // provide it.
        transaction.replace(R.id.fragment, fragment);
        // commit is asynchronous and throws if called after the activity's state has been saved.
        transaction.commit();
    }

    /**
     * Returns true for any URI with a host whose scheme starts with the app prefix, even if the
     * host matches no branch; otherwise it returns false. Hosts match by prefix, so "loginpage"
     * also opens login.
     */
    public boolean handleDeepLink(Uri data) {
        if ((data != null && data.getHost() != null
                && data.getScheme() != null && data.getScheme().startsWith("example.memory"))) {
            if (data.getHost().startsWith("login")) {
                LoginActivity.start(this);
            } else if (data.getHost().startsWith("help")) {
                this.sendFeedback();
            } else if (data.getHost().startsWith("search")) {
                // The whole query string becomes the keyword: search?cats gives "cats".
                String keyword = data.getQuery();
                startActivity(SearchResultActivity.createIntent(this, keyword));
            } else if (data.getHost().startsWith("qq")) {
                // The ak value is appended to a fixed URI for an external app without encoding. If
                // the parameter is missing, the text "null" is appended.
                String key = data.getQueryParameter("ak");
                String strIntentUri = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
                Intent intent = new Intent();
                intent.setData(Uri.parse(strIntentUri));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    // 未安装手Q或安装的版本不支持
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
