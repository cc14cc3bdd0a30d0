/*
 * Opens the app's ObjectBox store before each test and deletes it afterwards, so each test starts
 * with an empty store. The test checks that UserCardRepository.saveCard keeps one card per target
 * id, replacing the earlier one, and ignores null.
 */
package app.user

import androidx.test.core.app.ApplicationProvider
import app.core.ObjectBoxHolder
import com.welvidor.ivp.core.data.UserCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ObjectBox store as the app opens it (ObjectBoxHolder, MyObjectBox) and the user cards kept in it. */
@RunWith(RobolectricTestRunner::class)
class UserCardRepositoryTest {

    @Before
    fun open() {
        ObjectBoxHolder.initBoxStore(ApplicationProvider.getApplicationContext())
    }

    @After
    fun close() {
        // The store is closed first, then its files are deleted, and the holder is cleared so the
        // next initBoxStore opens a new, empty store.
        ObjectBoxHolder.boxStore.close()
        ObjectBoxHolder.boxStore.deleteAllFiles()
        ObjectBoxHolder.boxStore = null
    }

    @Test
    fun savingACardReplacesTheCardOfTheSameTarget() {
        val repository = UserCardRepository()
        repository.saveCard(UserCard(targetId = "etp1"))
        repository.saveCard(UserCard(targetId = "ETP1"))
        val latest = UserCard(targetId = "etp1")
        repository.saveCard(latest)

        // One card per target id, matched case-sensitively.
        assertEquals(2L, repository.cardBox.count())
        // The card found for "etp1" has the id of the last one saved, so the newer card replaced
        // the first.
        assertEquals(latest.id, repository.findCardByTargetId("etp1")!!.id)
        assertNotNull(repository.findCardByTargetId("ETP1"))
        assertNull(repository.findCardByTargetId("etp2"))

        // A null card is ignored.
        repository.saveCard(null)
        assertEquals(2L, repository.cardBox.count())
    }
}
