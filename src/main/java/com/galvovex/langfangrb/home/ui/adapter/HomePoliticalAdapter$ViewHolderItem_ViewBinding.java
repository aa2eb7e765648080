/*
 * Fills the holder's container field from a source view when constructed, and releases both that
 * field and the held target on unbind.
 */
package com.galvovex.langfangrb.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.langfangrb.R;

public class HomePoliticalAdapter$ViewHolderItem_ViewBinding implements Unbinder {
    private HomePoliticalAdapter$ViewHolderItem target;

    public HomePoliticalAdapter$ViewHolderItem_ViewBinding(HomePoliticalAdapter$ViewHolderItem target, View source) {
        this.target = target;
        // Required lookup by id: a missing or differently typed view makes this throw rather than
        // leave the field null.
        target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The first call clears the bound field; a later call throws.
        HomePoliticalAdapter$ViewHolderItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first is what makes a second unbind hit the check above.
        this.target = null;
        target.listPoliticalArticlesContainer = null;
    }
}
