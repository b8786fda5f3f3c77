package cn.mibetia.supersdk.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

public class LightTitleBar extends FrameLayout {

    public LightTitleBar(Context context) {
        super(context);
    }

    public interface TitleBarListener {

        void onTitleBarBack();

        void onTitleBarClose();

        String getTitleText();
    }
}
