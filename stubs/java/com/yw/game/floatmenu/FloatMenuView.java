// Stand-in for yw FloatMenu (com.yw.game.floatmenu): holds the menu callback interface.
package com.yw.game.floatmenu;

public class FloatMenuView {
    public interface OnMenuClickListener {
        void onItemClick(int position, String title);

        void dismiss();
    }
}
