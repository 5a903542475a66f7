// Stand-in for AllenLiu BadgeView (com.allenliu.badgeview): creates badges.
package com.allenliu.badgeview;

import android.content.Context;

public class BadgeFactory {
    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
