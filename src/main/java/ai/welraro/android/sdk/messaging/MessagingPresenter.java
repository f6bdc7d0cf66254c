package ai.welraro.android.sdk.messaging;

import ai.welraro.android.sdk.common.BasePresenter;
import ai.welraro.android.sdk.common.BaseView;
import ai.welraro.android.sdk.data.api.QueryResults;
import ai.welraro.android.sdk.data.api.hsl.Actionable;
import ai.welraro.android.sdk.data.api.hsl.BasePayload;
import ai.welraro.android.sdk.data.api.hsl.CarouselPayload;
import ai.welraro.android.sdk.data.api.hsl.LaunchBotPayload;
import ai.welraro.android.sdk.data.api.hsl.ShoppingDefaultPayload;
import ai.welraro.android.sdk.data.api.hsl.UrlBasedPayload;
import ai.welraro.android.sdk.data.api.model.ChatItem;
import ai.welraro.android.sdk.data.local.models.Business;
import ai.welraro.android.sdk.data.local.models.Chat;
import ai.welraro.android.sdk.data.local.models.Form;
import ai.welraro.android.sdk.data.local.models.TaskModel;

import androidx.collection.ArrayMap;
import androidx.loader.content.Loader;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Contract between the messaging screen and its presenter. The screen implements View; the
 * presenter reacts to user and chat events and drives the View.
 */
public interface MessagingPresenter extends BasePresenter{

    /**
     * Calls the presenter makes on the screen. Position and count arguments are chat list indexes.
     */
    interface View extends BaseView {
        void notifyItemRangeChanged(int positionStart, int itemCount);

        void onMessageReceived(Chat chat);

        void onTextEntryFocusChanged(boolean focused);

        void onQuickReplySelected(int position, android.view.View chatLabel);

        void notifyItemChanged(int position);

        void fillRequestedForm(String type, String url, int position);

        String getTitledResponse(String title, String description, String buttonBaseColor);

        void launchIntentToHandle(String phpAction);

        void selectAddressForForm(String key, int position);

        void openConfigurableWebView(UrlBasedPayload urlBasedPayload);

        void shareReceipt(String payload, Object... arguments);

        void loadInformationWebViewForResult(String pageUrl);

        void loadInAppWebView(String pageUrl);

        void loadCarouselDetail(CarouselPayload basePayload);

        void openSharePicker(String messageSubject, String messageToBeShared, boolean shareImage);

        void loadDefaultCarouselDetail(ShoppingDefaultPayload payload, int position);

        void displayTaskbox(boolean show);

        void selectAddressForTaskbox(TaskModel taskModel);

        void callNumber(String mobileNumber);

        /**
         * Two overloads: one launches by business slug, the other takes a Business already loaded.
         * A third variant goes through launchChannelWithRouter.
         */
        void launchChannel(String businessSlug, BasePayload payload);

        void launchChannel(Business business, BasePayload defaultPayload);

        void launchChannelWithRouter(LaunchBotPayload defaultPayload);

        /**
         * Shows the quick reply tutorial
         */
        void showQuickReplyTutorial();

        void showFileSizeErrorDialog(String fileSizeLimit);

        void displayLanguagesSupportedForBusiness();

        void numberOfLanguagesSupportedForBusiness(int howManyLanguages);

        void notifyListOfChatsAdded(int positionStart, int numberOfItemsInserted);

        void onDelete(Chat chat);

        int getChatLimitPerPagination();

        void hideQuickReplyAndAddChat(Chat chat);

        void onSingleNewChatAdded(Chat chat, boolean isScrollNeeded);

        void changeComposeCursorVisibility(boolean isVisible);

        void hideTypingIndicator();

        void showTypingIndicator(boolean autoScroll);

        void getNativeActionPermission(String action);

        void checkAndCreateAppShortcut(com.google.gson.JsonObject appShortcutData);

        void checkAndRequestIgnoreBatteryOptimization();

        void launchSettings();

        void launchAutoStartSettings();

        /**
         * Initiates file upload
         */
        void prepareForFileUpload();

        /**
         * Validates the details received of the file and displays Image confirmation and size error alerts to the user appropriately
         *
         * @param filePath The file's absolute path
         * @param fileSize The file's size
         * @param pictureCategory The picture's category
         * @param imageFormat The format of picture eg. jpg, png
         */
        void displayImageDialog(String filePath, double fileSize, String pictureCategory, String imageFormat);

        /**
         * Gets the file from the user's storage
         *
         * @param mimetypes The mimetypes of file that user wants to upload.
         */
        void getFileFromStorage(String[] mimetypes);

        /**
         * Gets the Image from Camera of the user
         */
        void getImageFromCamera();

        void showGalleryPicker();

        /**
         * Opens the location picker to send the user's set location in a message
         */
        void openPickerAndSendLocation();

        /**
         * Opens the Play Store so the user can rate the app
         */
        void rateAppOnPlayStore();

        /**
         * Gives an address according to the given latitude and longitude.
         *
         * @param place The coordinates of the place picked by the user.
         */
        void reverseGeoCodeLatLng(LatLng place);

        /**
         * Opens the contact picker
         */
        void launchContactPicker(String autoMessage, int messageType);

        /**
         * Starts the search screen by passing the respective parameters.
         *
         * @param searchConstraint  The query string to search data with
         * @param searchUrl         The url to fetch data from.
         * @param requestType       The type of search request made.
         * @param queryResults      The list of items retrieved from search results.
         * @param messageId         The chat ID this search query stems from (Autocomplete mode)
         * @param continueText      The Continue CTA text displayed in the autocomplete View
         * @param providerSubtitle  The subtitle to be shown in the City/Pincode List.
         * @param idForUrl          The id of the respective object which is used as query parameter while making url for fetching search results.
         * @param forAutoComplete   Whether the search being done is to pre-fill the user's input or not.
         * @param extra             A String used to send an extra search parameter
         */
        void launchSearchForResult(String searchConstraint, String searchUrl, int requestType, ArrayList<QueryResults> queryResults, int messageId, String continueText, String providerSubtitle, String idForUrl, boolean forAutoComplete, String extra);

        /**
         * Starts the search screen by passing the respective parameters.
         *
         * @param searchConstraint  The query string to search data with
         * @param searchUrl         The url to fetch data from.
         * @param requestType       The type of search request made.
         * @param queryResults      The list of items retrieved from search results.
         * @param messageId         The chat ID this search query stems from (Autocomplete mode)
         * @param continueText      The Continue CTA text displayed in the autocomplete View
         * @param providerSubtitle  The subtitle to be shown in the City/Pincode List.
         * @param idForUrl          The id of the respective object which is used as query parameter while making url for fetching search results.
         * @param forAutoComplete   Whether the search being done is to pre-fill the user's input or not.
         */
        void launchSearchForResult(String searchConstraint, String searchUrl, int requestType, ArrayList<QueryResults> queryResults, int messageId, String continueText, String providerSubtitle, String idForUrl, boolean forAutoComplete);

        /**
         * Plays the audio for Text-To-Speech
         *
         * @param url The url of the audio file
         * @param isRecognitionActive Boolean value denoting the current status of the speech recognition
         */
        void playTTSAudio(String url, boolean isRecognitionActive);

        /**
         * Hides the Keyboard from the Messaging Screen
         */
        void hideMessagingKeyboard();

        /**
         * Starts the feedback process for the given chat
         */
        void giveFeedback(Chat chat);

        /**
         * Starts the feedback process from the Settings Page
         */
        void giveFeedbackFromSettings(int feedbackType);

        /**
         * Navigates the user to a certain part of the app
         *
         * @param dlm Deeplink payload
         */
        void autoLaunch(String dlm);

        /**
         * Smart actions that are not HSL-based pass the raw action string and its parameter list,
         * not an Actionable.
         */
        void onNonHslSmartActionClicked(Chat chat, String action, List<String> parameters);
    }

    void getNumberOfLanguagesSupportedForBusiness(String viaName);

    /**
     * Selection state is kept per chat ID. The map goes from an item position to its mapped
     * selection state.
     */
    ArrayMap<Integer, Integer> getSelectionMapping(int chatID);
    void setSelectionMapping(int chatId, int position, int mappedState);
    void updateSelectionMapping(int chatId, int position, int mappedState);
    /**
     * The return type is a boxed Integer, so an implementation can return null for no saved tab.
     * Unboxing it directly would then throw.
     */
    Integer getLastSelectedTab(int chatID);
    void setLastSelectedTab(int chatId, int selectedTabPosition);

    /**
     * Informs about whether the QR should be hidden or not.
     * @return boolean value informing us whether the QR should be hidden or not.
     */
    boolean checkWebViewCloseAction(String type);

    /**
     * Result of the battery optimization request started by
     * View.checkAndRequestIgnoreBatteryOptimization.
     */
    void onBatteryOptimizationAllowed(boolean allowed);

    /**
     * This takes raw coordinates. sendLocationPostReverseGeoCode takes coordinates plus the
     * address text built for them.
     */
    void sendLocation(String businessSlug, LatLng latLng);

    /**
     * Clears the list of chat UI Models from the Memory which are shown on the screen.
     */
    void clearChats();

    void sendLocationPostReverseGeoCode(String businessSlug, double latitude, double longitude, StringBuilder locationResponse);

    void sendNoteMessage(String message);

    void sendAndStoreNoteMessage(Business business, String message);

    void sendLocationAutoMessage(Business business, String autoMessage, String locationTitle);

    void sendSimpleTextMessage(String message);

    /**
     * Same as sendSimpleTextMessage, but the caller chooses the chat type.
     */
    void sendSimpleTextMessageWithType(String message, int chatType);
    /**
     * Speech flow: showPartialSpeechResult shows interim text, setAndSendSpeechResult sends the
     * final result, and deleteSpeechSessionChat removes the in-progress speech chat when no
     * message should be sent.
     */
    int showPartialSpeechResult(String partialResults);

    void setAndSendSpeechResult();

    int deleteSpeechSessionChat();

    void handleSpeechRecognitionError(String error);

    void sendAthenaSmartActionMessage(String message);

    /**
     * Sends the message to sender for processing
     */
    void sendFreeFormMessage(String freeFormMessage);

    void sendFormMessageWithoutStoring(String form);

    void sendCustomData(HashMap<String, String> customData);

    void checkFileValidity(HashMap<String, String> pictureDetailMap, String[] mimeTypes);

    void sendFileUploadMessage(String pictureUrl, String category, String format);

    void rateApp();

    /**
     * No-argument entry point for feedback from settings. The View counterpart takes a
     * feedbackType.
     */
    void giveFeedbackFromSettings();

    void validateFileDetails(String picturePath, double pictureSize, String pictureCategory, String imageFormat);

    void clearSendLocationRequest();

    void handleActionableClicked(Actionable actionable, Object... arguments);

    /**
     * Asks for chats after the given message ID. The ID is a long, unlike the int chat IDs used
     * elsewhere in this interface.
     */
    void fetchNewerChats(long messageId);

    void shouldDisplayUserEngagementScreen(int sessionCount);

    void addNewSpeedTestMessage(String notes, boolean echo, long messageId, int speedTestNotify);

    void addSingleChatToUI(Chat chat);

    /**
     * Callback for a page of chats from a Loader. The View's getChatLimitPerPagination sets the
     * page size.
     */
    void onPaginatedDataReceived(Loader<List<ChatItem>> loader, List<ChatItem> data);

    /**
     * Presenter side of a quick reply tap. The View method with the same name also takes the
     * tapped label view.
     */
    void onQuickReplySelected(int position);

    void onAutoOpenMessageReceived(Form form);

    void onTypingStatusChanged(boolean isTyping);

    void onNewChatReceived(Chat chat);

    void sendTaskMessage(TaskModel taskModel);

    void sendCarouselMessage(String campaignId, String botName, String triggerCTA);


    /**
     * Chat items the screen currently shows. clearChats empties them.
     */
    List<ChatItem> getChats();

    Business getBusiness();

    void sendNativeActionPermissionMessage(boolean granted);
}
