/*
 * Keeps UserCard records in an ObjectBox box. Lookup loads every card and returns the first whose
 * targetId matches, or null. saveCard runs replaceCard in a transaction. replaceCard deletes every
 * stored card with the same targetId (a case-sensitive match) and then puts the new card, so after
 * a save one card remains for that id.
 */
package app.user;

import androidx.compose.runtime.internal.StabilityInferred;

import com.welvidor.ivp.core.data.UserCard;
import com.welvidor.ivp.core.data.UserCard_;

import app.core.ObjectBoxHolder;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class UserCardRepository {

    public static final int STABILITY_FLAG = 8;

    public final Box<UserCard> cardBox;

    @Inject
    public UserCardRepository() {
        this.cardBox = ObjectBoxHolder.getBoxStore().boxFor(UserCard.class);
    }

    @Nullable
    public final UserCard findCardByTargetId(@NotNull String targetId) {
        // The whole box is read into memory for each lookup, so the cost grows with the number of
        // cards.
        List<UserCard> list = cardBox.getAll();
        for (UserCard card : list) {
            if (Objects.equals(card.getTargetId(), targetId)) {
                return card;
            }
        }
        return null;
    }

    public final void saveCard(@Nullable UserCard targetCard) {
        if (targetCard != null) {
            // A null card is ignored. The card is passed as both old and new, so the delete query
            // uses the new card's own targetId.
            ObjectBoxHolder.getBoxStore().runInTx(() -> replaceCard(UserCardRepository.this, targetCard, targetCard));
        }
    }

    /**
     * 删除同 targetId 的已有记录，再写入新记录。
     */
    public static void replaceCard(UserCardRepository this$0, UserCard old, UserCard newCard) {
        List<UserCard> existing = this$0.cardBox.query()
                .equal(UserCard_.targetId, old.getTargetId(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .find();
        // Removing before putting inside one transaction means other transactions never see the id
        // with zero cards or with two.
        this$0.cardBox.remove(existing);
        this$0.cardBox.put(newCard);
    }
}
