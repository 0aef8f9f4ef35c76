// Stand-in for the VPN core's profile manager, over the in-memory PrivateDatabase (the obfuscated names are the callers').
package com.github.shadowsocks.database

object ProfileManager {
    /** A profile with the profiles that go with it (none here). */
    class ExpandedProfile(private val profile: Profile) {
        fun toList(): List<Profile> = listOf(profile)
    }

    /** getProfile: the stored profile with this id, or null. */
    fun hnzonzho(id: Long): Profile? = PrivateDatabase.xoxhzr().zxhnxzxhh(id)

    /** createProfile: stores the profile under a new id. */
    fun zhxhnoz(profile: Profile): Profile = profile.also { PrivateDatabase.xoxhzr().create(it) }

    /** updateProfile: writes a stored profile back. */
    fun ohrxnnonx(profile: Profile) = check(PrivateDatabase.xoxhzr().on(profile) == 1) { "no profile ${profile.id}" }
}
