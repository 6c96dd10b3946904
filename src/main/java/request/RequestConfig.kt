package request

/** The settings of a Play Integrity request (the splash passes the defaults). */
class RequestConfig
