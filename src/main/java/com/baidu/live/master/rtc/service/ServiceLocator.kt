package com.baidu.live.master.rtc.service

/**
 * Where the date chat's services are found; BLPAVService hands its services out itself, so nothing is kept here.
 */
class ServiceLocator
