// Stand-in for the VPN core's profile manager, over the in-memory PrivateDatabase.
package com.github.shadowsocks.database

object ProfileManager {
    /** A profile with the profiles that go with it (none here). */
    class ExpandedProfile(private val profile: Profile) {
        fun toList(): List<Profile> = listOf(profile)
    }

    /** The stored profile with this id, or null. */
    fun getProfile(id: Long): Profile? = PrivateDatabase.getProfileDao().get(id)

    /** Stores the profile under a new id. */
    fun createProfile(profile: Profile): Profile = profile.also { PrivateDatabase.getProfileDao().create(it) }

    /** Writes a stored profile back. */
    fun updateProfile(profile: Profile) = check(PrivateDatabase.getProfileDao().update(profile) == 1) { "no profile ${profile.id}" }
}
