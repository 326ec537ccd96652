/*
 * Declares the Retrofit calls to the comic backend. Every method POSTs to the same relative path
 * "json", and the methods differ only in the body object. The search body carries a method field
 * naming the operation, so the server dispatches on the body, not on the URL. Each call returns
 * Call<Object>, so a caller gets an untyped body: Search_Item_Fragment, for example, converts it
 * back to JSON text and parses it with org.json.
 */
package com.telnerex.mangavamos.init;

import com.telnerex.mangavamos.app.detailchapter.BookMarkModel;
import com.telnerex.mangavamos.app.detailchapter.DetailChapterPOST;
import com.telnerex.mangavamos.app.detailchapter.dialogcomment.AddStoryPOST;
import com.telnerex.mangavamos.app.detailchapter.dialogcomment.DialogCommentPOST;
import com.telnerex.mangavamos.app.detailmanga.DetailMangaPOST;
import com.telnerex.mangavamos.app.detailmanga.DetailStoryPOST;
import com.telnerex.mangavamos.app.detailmanga.FavoritePOST;
import com.telnerex.mangavamos.app.detailmanga.ListChapterPOST;
import com.telnerex.mangavamos.app.login.ForgetPOST;
import com.telnerex.mangavamos.app.login.LoginAPI;
import com.telnerex.mangavamos.app.login.RegisterPOST;
import com.telnerex.mangavamos.app.menu.CategoryListPOST;
import com.telnerex.mangavamos.app.menu.booksheff.bookmarkcomic.BookMarkPOST;
import com.telnerex.mangavamos.app.menu.booksheff.favoritecomic.FavoriteComicPOST;
import com.telnerex.mangavamos.app.menu.homefragment.HomeFlipperPOST;
import com.telnerex.mangavamos.app.menu.homefragment.HomeListPOST;
import com.telnerex.mangavamos.app.menu.notification.NotificationPOST;
import com.telnerex.mangavamos.app.menu.setting.ActivationPOST;
import com.telnerex.mangavamos.app.menu.setting.DetailUser;
import com.telnerex.mangavamos.app.menu.setting.changepassword.ChangePasswordPOST;
import com.telnerex.mangavamos.app.menu.setting.historyreadcomiclist.HistoryComicPOST;
import com.telnerex.mangavamos.app.menu.setting.managecomic.ManageComicPOST;
import com.telnerex.mangavamos.app.menu.setting.profile.AvatarPOST;
import com.telnerex.mangavamos.app.menu.setting.profile.ProfilePOST;
import com.telnerex.mangavamos.app.search.Search_Item_POST;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIService {

    /**
     * "json" has no leading slash, so Retrofit resolves it against the base URL's path, not the
     * host root.
     */
    @POST("json")
    Call<Object> register(@Body RegisterPOST registerPOST);
    @POST("json")
    Call<Object> is_login(@Body LoginAPI loginAPI);
    @POST("json")
    Call<Object> forget_password(@Body ForgetPOST forgetPOST);
    @POST("json")
    Call<Object> list_category(@Body CategoryListPOST categoryListPOST);
    @POST("json")
    Call<Object> list_home_comic(@Body HomeListPOST homeListPOST);
    @POST("json")
    Call<Object> list_banner(@Body HomeFlipperPOST homeFlipperPOST);
    @POST("json")
    Call<Object> detail_comic(@Body DetailMangaPOST detailMangaPOST);
    @POST("json")
    Call<Object> list_story(@Body ListChapterPOST listChapterPOST);
    @POST("json")
    Call<Object> list_story_page(@Body DetailChapterPOST detailChapterPOST);
    @POST("json")
    Call<Object> detail_story(@Body DetailStoryPOST detailStoryPOST);
    @POST("json")
    Call<Object> user_comment_list(@Body DialogCommentPOST dialogCommentPOST);
    @POST("json")
    Call<Object> add_story_comment(@Body AddStoryPOST addStoryPOST);
    @POST("json")
    Call<Object> detail_user(@Body DetailUser detailUser);
    @POST("json")
    Call<Object> list_manage_comic(@Body ManageComicPOST manageComicPOST);
    @POST("json")
    Call<Object> list_view_comic(@Body HistoryComicPOST historyComicPOST);
    @POST("json")
    Call<Object> favorite_action(@Body FavoritePOST favoritePOST);
    @POST("json")
    Call<Object> list_favorite_comic(@Body FavoriteComicPOST favoriteComicPOST);
    @POST("json")
    Call<Object> update_user(@Body ProfilePOST profilePOST);
    @POST("json")
    Call<Object> update_avatar(@Body AvatarPOST avatarPOST);
    /**
     * Unlike the other calls, this body is a model class, BookMarkModel, not a POST class.
     */
    @POST("json")
    Call<Object> bookmark_action(@Body BookMarkModel bookMarkModel);
    @POST("json")
    Call<Object> list_read_comic(@Body BookMarkPOST bookMarkPOST);
    /**
     * Used by Search_Item_Fragment.data, which enqueues the call once per page and handles the
     * result on Retrofit's callback.
     */
    @POST("json")
    Call<Object> search_comic(@Body Search_Item_POST search_item_POST);
    @POST("json")
    Call<Object> list_notice(@Body NotificationPOST notificationPOST);
    @POST("json")
    Call<Object> change_pass(@Body ChangePasswordPOST changePasswordPOST);
    @POST("json")
    Call<Object> activation_email(@Body ActivationPOST activationPOST);
}
