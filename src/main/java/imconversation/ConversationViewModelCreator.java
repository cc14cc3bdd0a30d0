/*
 * Constructs ConversationViewModel by passing all eight arguments straight to its constructor, in
 * the constructor's order. Nothing here checks or copies them, and the members set by injection
 * are still unset when this returns.
 */
package imconversation;

import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import app.user.ReportService;

import com.welvidor.ivp.core.data.UserInMemoryDatasource;
import com.welvidor.ivp.core.data.dao.LocalUserInfoDao;
import com.welvidor.rongim.conversation.ConversationViewModel;

import greeting.GreetingRepository;

import remark.RemarkRepository;

/**
 * Builds the one-to-one chat's view model from its saved state, resources and dependencies; its
 * injected members follow (ConversationViewModel_MembersInjector).
 */
public final class ConversationViewModelCreator {
    /**
     * Holds only a static method, so it is never instantiated.
     */
    private ConversationViewModelCreator() {
    }

    public static ConversationViewModel create(SavedStateHandle savedStateHandle, Resources resources,
            RemarkRepository remarkRepository, ReportService reportService, GreetingRepository greetingRepository,
            UserInMemoryDatasource userInMemoryDatasource, SharedPreferences preferences,
            LocalUserInfoDao localUserInfoDao) {
        // Arguments are positional, so any change to the constructor's parameter list must be
        // mirrored here.
        return new ConversationViewModel(savedStateHandle, resources, remarkRepository, reportService,
                greetingRepository, userInMemoryDatasource, preferences, localUserInfoDao);
    }
}
