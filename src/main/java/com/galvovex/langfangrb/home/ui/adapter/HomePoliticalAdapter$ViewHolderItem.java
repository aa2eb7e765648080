package com.galvovex.langfangrb.home.ui.adapter;

import android.widget.LinearLayout;

/**
 * Holder type that the binding below takes as its target; the binding sets its container.
 */
class HomePoliticalAdapter$ViewHolderItem {
    LinearLayout listPoliticalArticlesContainer;
}
