package android.support.v7.cardview;

public final class R {

    public static final class attr {
        public static final int cardBackgroundColor = 2130968652;
        public static final int cardCornerRadius = 2130968653;
        public static final int cardElevation = 2130968654;
        public static final int cardMaxElevation = 2130968655;
        public static final int cardPreventCornerOverlap = 2130968656;
        public static final int cardUseCompatPadding = 2130968657;
        public static final int cardViewStyle = 2130968658;
        public static final int contentPadding = 2130968686;
        public static final int contentPaddingBottom = 2130968687;
        public static final int contentPaddingLeft = 2130968688;
        public static final int contentPaddingRight = 2130968689;
        public static final int contentPaddingTop = 2130968690;
    }

    public static final class dimen {
        public static final int cardview_default_elevation = 2131165260;
        public static final int cardview_default_radius = 2131165261;
        public static final int cardview_compat_inset_shadow = 2131165259;
    }

    public static final class color {
        public static final int cardview_dark_background = 2131099687;
        public static final int cardview_light_background = 2131099688;
        public static final int cardview_shadow_start_color = 2131099690;
        public static final int cardview_shadow_end_color = 2131099689;
    }

    public static final class style {
        public static final int CardView = 2131689642;
        public static final int CardView_Light = 2131689644;
        public static final int CardView_Dark = 2131689643;
        public static final int Base_CardView = 2131689488;
    }

    public static final class styleable {
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int[] CardView = {16843071, 16843072, R.attr.cardBackgroundColor, R.attr.cardCornerRadius, R.attr.cardElevation, R.attr.cardMaxElevation, R.attr.cardPreventCornerOverlap, R.attr.cardUseCompatPadding, R.attr.contentPadding, R.attr.contentPaddingBottom, R.attr.contentPaddingLeft, R.attr.contentPaddingRight, R.attr.contentPaddingTop};
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
    }
}
