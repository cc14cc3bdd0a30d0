/*
 * Runs the app's Room database in memory and checks its DAOs: replacing and deleting AV orders per
 * caller, summing and clearing fate unread counts, and the gift list's price order and whole-list
 * replacement. A new database is built before each test and closed after it, so no rows carry
 * over.
 */
package com.welvidor.ivp.core.data.dao

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.welvidor.ivp.core.data.AVOrder
import com.welvidor.ivp.core.data.FateInfo
import com.welvidor.ivp.core.data.HashMapTypeConverter
import com.welvidor.ivp.core.data.RemoteSocialGift
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** AppDatabase (its hand-written _Impl classes) in memory: the DAOs' queries and transactions. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Built as AppDatabase.getInstance builds it, but in memory.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java)
            .addTypeConverter(HashMapTypeConverter())
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() {
        db.close()
    }

    @Test
    fun ordersAreReplacedAndDeletedPerCaller() = runBlocking {
        val dao = db.avOrderDao
        dao.insert(AVOrder("1", video = true, expireTime = 100))
        dao.insert(AVOrder("2", video = false, expireTime = 200))

        // Replaces caller "1"'s order: expireTime goes from 100 to 300 and video from true to
        // false, while the order count stays 2.
        dao.deletePreOrderThenInsert(AVOrder("1", video = false, expireTime = 300))
        assertEquals(AVOrder("1", false, 300), dao.getUserOrder("1"))
        assertEquals(2, dao.getAllOrders().size)

        dao.deleteUserOrder("2")
        assertNull(dao.getUserOrder("2"))
        assertEquals(listOf(AVOrder("1", false, 300)), dao.getAllOrders())
    }

    @Test
    fun fateUnreadCountsAreSummedPerUserAndCleared() = runBlocking {
        val dao = db.fateInfoDao
        dao.insert(FateInfo(conversationId = 1, unreadNum = 3, uid = 7))
        dao.insert(FateInfo(conversationId = 2, unreadNum = 4, uid = 7))
        dao.insert(FateInfo(conversationId = 3, unreadNum = 5, uid = 8))
        // Only uid 7's rows count: 3 + 4 = 7; uid 8's 5 is left out.
        assertEquals(7, dao.totalUnreadCount(7))

        // Conversation 1 drops to 0 unread, so uid 7's total becomes 0 + 4 = 4.
        dao.clearUnreadCount(1)
        assertEquals(FateInfo(1, 0, 7), dao.getFateInfo(1))
        assertEquals(4, dao.totalUnreadCount(7))

        // Unknown conversations change nothing.
        dao.clearUnreadCount(99)
        dao.deleteById(99)
        dao.deleteById(2)
        assertNull(dao.getFateInfo(2))
        // With conversation 2 deleted and 1 cleared, uid 7's total is 0, and uid 8 still has its
        // 5.
        assertEquals(0, dao.totalUnreadCount(7))
        assertEquals(5, dao.totalUnreadCount(8))
    }

    @Test
    fun giftListIsOrderedByPriceAndReplacedWhole() = runBlocking {
        val dao = db.socialGiftDao
        dao.insertAll(
            listOf(
                RemoteSocialGift(1, "rose", 30, 0, false),
                RemoteSocialGift(2, "kiss", 10, 0, false),
                RemoteSocialGift(3, "car", 20, 1, true),
            )
        )
        // Ordered by price ascending: kiss at 10, car at 20, rose at 30 give the ids 2, 3, 1.
        assertEquals(listOf(2, 3, 1), dao.getGiftList().map { it.giftSn })
        assertEquals(RemoteSocialGift(3, "car", 20, 1, true), dao.queryGift(3))

        // The old gifts are deleted before the insert, so only the new one remains.
        dao.deletePreGiftThenInsert(listOf(RemoteSocialGift(4, "ring", 5, 0, false)))
        assertEquals(listOf(4), dao.getGiftList().map { it.giftSn })
        assertNull(dao.queryGift(1))
    }
}
