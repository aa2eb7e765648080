package com.galvovex.langfangrb.home.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.langfangrb.R;

public class HomePoliticalAdapter$ViewHolderItem_ViewBinding implements Unbinder {
    public HomePoliticalAdapter$ViewHolderItem_ViewBinding(HomePoliticalAdapter$ViewHolderItem target, View source) {
        // Throws, naming this field, if the source has no such view or the view is not a
        // LinearLayout.
        LinearLayout listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
        // The target has no field to receive the bound view.
        throw null;
    }

    @Override
    public void unbind() {
        // Every call throws; this binding holds no references to release.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
