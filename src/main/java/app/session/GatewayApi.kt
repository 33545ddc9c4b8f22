package app.session

/** The API gateway's service; the graph builds it, nothing calls it. */
interface GatewayApi
