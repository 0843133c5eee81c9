/*
 * Declares the generic Room insert, update and delete operations that each entity DAO extending it
 * inherits; Room generates the bodies from the annotations.
 */
package net.sytador.qpost.database.table

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

interface BaseDao<T> {

    @Insert
    fun insert(vararg data: T)

    @Insert
    fun insertAll(dataList: List<T>)

    @Update
    fun update(vararg data: T)

    @Delete
    fun delete(data: T)

    @Delete
    fun deleteAll(dataList: List<T>)

}
