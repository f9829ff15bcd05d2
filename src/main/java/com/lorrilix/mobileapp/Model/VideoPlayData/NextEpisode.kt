/*
 * Binds the next_episode key of Result; the class has no fields, so Gson keeps no data from that
 * object.
 */
package com.lorrilix.mobileapp.Model.VideoPlayData

class NextEpisode
