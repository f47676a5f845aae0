package videodownloader.download.allhd.video.mvi.ad

class AdObject<T>(val adObject: T)
