/*
 * Creates a ConversationListViewModel by passing the saved state and the three stores straight to
 * its constructor. The class cannot be instantiated, and the view model's loginManager is set
 * afterwards by ConversationListViewModel_MembersInjector, not here.
 */
package chatlist;

import androidx.lifecycle.SavedStateHandle;

import app.pelrotor.PelroTorStore;

import conversation.ConversationListViewModel;

import remark.RemarkRepository;

import task.TaskRepository;

/**
 * Builds the conversation list view model from its saved state and repositories.
 */
public final class ConversationListDataSource_Factory {
    private ConversationListDataSource_Factory() {
    }

    public static ConversationListViewModel newInstance(SavedStateHandle savedStateHandle,
            RemarkRepository remarkRepository, TaskRepository taskRepository, PelroTorStore pelroTorStore) {
        return new ConversationListViewModel(savedStateHandle, remarkRepository, taskRepository, pelroTorStore);
    }
}
