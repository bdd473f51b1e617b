package zipconfig

typealias ZipConfig = net.lingala.zip4j.model.Zip4jConfig
