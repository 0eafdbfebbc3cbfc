/*
 * Holds every view of the main screen that the activity uses: the drawer and its navigation view,
 * the header images, the five feature buttons with their labels, the how-to-cast and menu
 * controls, and the Wi-Fi and title texts. It looks nothing up. The constructor only stores what
 * it is given, and getRoot hands back the drawer root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * The views of the main screen's layout (activity_main), as MainActivity.createBinding finds them.
 */
public final class MainBinding implements ViewBinding {
    /**
     * Unlike the other bindings, the root field is public. It has the same type as drawerLayout,
     * and nothing here requires the two to be different views.
     */
    public final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final FrameLayout flNative;
    public final ImageView bannerImage;
    public final ImageView deviceIcon;
    public final ImageView howToCastButton;
    public final ImageView menuButton;
    public final ImageView topImage;
    public final LinearLayout audioButton;
    public final LinearLayout imageButton;
    public final LinearLayout screenMirroringButton;
    public final LinearLayout videoButton;
    public final LinearLayout webButton;
    public final NavigationView navigationView;
    public final TextView titleText;
    public final TextView audioText;
    public final TextView howToCastText;
    public final TextView imageText;
    public final TextView screenMirroringText;
    public final TextView videoText;
    public final TextView webText;
    public final TextView wifiText;

    /**
     * The arguments are positional and many share a type. Swapping two of the same type, such as
     * two TextViews, still compiles and binds the wrong view without any error.
     */
    public MainBinding(DrawerLayout rootView, DrawerLayout drawerLayout, FrameLayout flNative,
                       ImageView bannerImage, ImageView deviceIcon, ImageView howToCastButton,
                       ImageView menuButton, ImageView topImage,
                       LinearLayout audioButton, LinearLayout imageButton, LinearLayout screenMirroringButton,
                       LinearLayout videoButton, LinearLayout webButton, NavigationView navigationView,
                       TextView titleText, TextView audioText, TextView howToCastText, TextView imageText,
                       TextView screenMirroringText, TextView videoText, TextView webText, TextView wifiText) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.flNative = flNative;
        this.bannerImage = bannerImage;
        this.deviceIcon = deviceIcon;
        this.howToCastButton = howToCastButton;
        this.menuButton = menuButton;
        this.topImage = topImage;
        this.audioButton = audioButton;
        this.imageButton = imageButton;
        this.screenMirroringButton = screenMirroringButton;
        this.videoButton = videoButton;
        this.webButton = webButton;
        this.navigationView = navigationView;
        this.titleText = titleText;
        this.audioText = audioText;
        this.howToCastText = howToCastText;
        this.imageText = imageText;
        this.screenMirroringText = screenMirroringText;
        this.videoText = videoText;
        this.webText = webText;
        this.wifiText = wifiText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
