/*
 * Holds two fixed JSON strings that describe the same three clarity levels of a test stream. One
 * is a bare array and the other is an object that wraps the list with enable and display flags.
 * Both can be read from outside but not reassigned, because their setters are private. The field
 * names differ between the two forms: the array uses url, videoBps and gopAlign, while the wrapped
 * form uses flv, bps and gop_align.
 */
package com.baidu.searchbox.live.player.test

class ClarityMock {

    companion object {

        /**
         * The three entries have ranks 0 to 2 and rise in bitrate (700, 1300, 2300) and in
         * resolution (640x360, 960x540, 1280x720). The raw string keeps its leading indentation,
         * which JSON treats as whitespace.
         */
        var clarityInfo = """
            [
                {
                    "key":"sd",
                    "rank":0,
                    "title":"标清",
                    "url":"http://las-tech.org.cn/kwai/las-test_ld500d.flv?startPts=-2000",
                    "videoBps":700,
                    "gopAlign":true,
                    "height":360,
                    "width":640
                },
                {
                    "key":"hd",
                    "rank":1,
                    "title":"高清",
                    "url":"http://las-tech.org.cn/kwai/las-test_sd1000d.flv?startPts=-2000",
                    "videoBps":1300,
                    "gopAlign":true,
                    "height":540,
                    "width":960
                },
                {
                    "key":"sc",
                    "rank":2,
                    "title":"超清",
                    "url":"http://las-tech.org.cn/kwai/las-test.flv?startPts=-2000",
                    "videoBps":2300,
                    "gopAlign":true,
                    "height":720,
                    "width":1280
                }
            ]
        """
            private set
        /**
         * enable and display are the strings "1" and "0", not numbers or booleans, so a reader
         * must parse them as strings. Each list entry matches the clarityInfo entry with the same
         * key.
         */
        var multirateInfo = """
{
    "enable":"1",
    "display":"0",
    "list":[
        {
            "key":"sd",
            "rank":0,
            "title":"标清",
            "flv":"http://las-tech.org.cn/kwai/las-test_ld500d.flv?startPts=-2000",
            "bps":700,
            "gop_align":true,
            "height":360,
            "width":640
        },
        {
            "key":"hd",
            "rank":1,
            "title":"高清",
            "flv":"http://las-tech.org.cn/kwai/las-test_sd1000d.flv?startPts=-2000",
            "bps":1300,
            "gop_align":true,
            "height":540,
            "width":960
        },
        {
            "key":"sc",
            "rank":2,
            "title":"超清",
            "flv":"http://las-tech.org.cn/kwai/las-test.flv?startPts=-2000",
            "bps":2300,
            "gop_align":true,
            "height":720,
            "width":1280
        }
    ]
}
        """
            private set
    }
}
