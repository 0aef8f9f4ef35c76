package com.privetor.running.main

import kotlinx.coroutines.delay

// Starts the connection after a short pause if the service is still stopped
class GuideLayoutDelay(val activity: MainActivity) {
    suspend operator fun invoke(){
        delay(1000)
        if(MainActivity.state == com.github.shadowsocks.bg.BaseService.State.Stopped){
            MainActivity.toggleConnection(activity)
        }
    }
}
