package com.galvovex.langfangrb.home.ui.adapter;

/**
 * Holder type that the binding below takes as its target; it declares no members.
 */
class HomePoliticalAdapter$ViewHolderItem {

}
