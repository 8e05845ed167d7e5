/*
 * Resolves the host of a media URL to a list of IP address strings for the CyberPlayer engine,
 * using the shared HttpDnsHolder lookup. It returns null for an empty URL, for a URL with no host,
 * or when the lookup throws; it returns an empty list when the lookup gives back null.
 */
package com.baidu.minivideo.player.foundation.net;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.cyberplayer.sdk.CyberPlayerManager;

import common.network.dns.HttpDnsHolder;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class PlayerHttpDNS implements CyberPlayerManager.HttpDNS {
    @Override
    public List<String> getIpList(String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if(TextUtils.isEmpty(host)){
            return null;
        }
        try {
            List<InetAddress> list = HttpDnsHolder.getInstance().lookup(host);
            List<String> ipList = new ArrayList<>();
            if(list!=null){
                for (InetAddress inetAddress: list){
                    // Null entries in the lookup result are skipped, so the list can be shorter
                    // than the lookup result.
                    if(inetAddress!=null){
                        ipList.add(inetAddress.getHostAddress());
                    }
                }
            }
            return ipList;
        }catch (Exception e){
            return null;
        }
    }
}
