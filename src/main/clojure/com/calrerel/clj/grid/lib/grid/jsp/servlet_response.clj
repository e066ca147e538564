(ns com.calrerel.clj.grid.lib.grid.jsp.servlet-response
  "Implementation of jsp.ServletResponse: a response that renders into the writer it is
  given, and keeps its status, headers and content type for the caller to read back."
  (:import (java.time Instant ZoneOffset)
           (java.time.format DateTimeFormatter)
           (java.util Locale)
           (javax.servlet.http HttpServletResponse)))

(defn -init [] [[] (atom {})])

(defn -reset [this]
  (swap! (.state this) assoc :status HttpServletResponse/SC_OK :headers (sorted-map-by String/CASE_INSENSITIVE_ORDER)))

(defn -postConstructHandler [this]
  (-reset this)
  (swap! (.state this) assoc :committed false))

(defn -setWriter [this writer]
  (swap! (.state this) assoc :writer writer))

(defn -getWriter [this]
  (:writer @(.state this)))

;; content

(defn -setCharacterEncoding [this charset]
  (swap! (.state this) assoc :character-encoding charset))

(defn -getCharacterEncoding [this]
  (or (:character-encoding @(.state this)) "ISO-8859-1"))

(defn -setContentType [this type]
  (swap! (.state this) assoc :content-type type)
  (when-let [[_ charset] (some->> type (re-find #"(?i)charset=([^;\s]+)"))]
    (-setCharacterEncoding this charset)))

(defn -getContentType [this]
  (:content-type @(.state this)))

(defn -setLocale [this locale]
  (swap! (.state this) assoc :locale locale))

(defn -getLocale [this]
  (or (:locale @(.state this)) (Locale/getDefault)))

;; headers

(defn -setHeader [this name value]
  (swap! (.state this) assoc-in [:headers name] [value]))

(defn -addHeader [this name value]
  (swap! (.state this) update-in [:headers name] (fnil conj []) value))

(defn -getHeader [this name]
  (first (get-in @(.state this) [:headers name])))

(defn -getHeaders [this name]
  (get-in @(.state this) [:headers name] []))

(defn -getHeaderNames [this]
  (vec (keys (:headers @(.state this)))))

(defn -containsHeader [this name]
  (contains? (:headers @(.state this)) name))

(defn -setIntHeader [this name value]
  (-setHeader this name (str value)))

(defn -addIntHeader [this name value]
  (-addHeader this name (str value)))

(def ^:private http-date
  (.withZone (DateTimeFormatter/ofPattern "EEE, dd MMM yyyy HH:mm:ss 'GMT'" Locale/US) ZoneOffset/UTC))

(defn -setDateHeader [this name date]
  (-setHeader this name (.format http-date (Instant/ofEpochMilli date))))

(defn -addDateHeader [this name date]
  (-addHeader this name (.format http-date (Instant/ofEpochMilli date))))

(defn -setContentLength [this length]
  (-setIntHeader this "Content-Length" length))

(defn -addCookie [this cookie]
  (-addHeader this "Set-Cookie" (str (.getName cookie) "=" (.getValue cookie))))

;; status and outcome

(defn -setStatus
  ([this status] (swap! (.state this) assoc :status status))
  ([this status message] (-setStatus this status)))

(defn -getStatus [this]
  (:status @(.state this)))

(defn -sendError
  ([this status] (-sendError this status nil))
  ([this status message]
   (swap! (.state this) assoc :status status :message message :committed true)))

(defn -sendRedirect [this location]
  (-setHeader this "Location" location)
  (swap! (.state this) assoc :status HttpServletResponse/SC_FOUND :committed true))

(defn -flushBuffer [this]
  (.flush (-getWriter this))
  (swap! (.state this) assoc :committed true))

(defn -isCommitted [this]
  (boolean (:committed @(.state this))))

;; no URL rewriting

(defn -encodeURL [this url] url)
(defn -encodeRedirectURL [this url] url)
(defn -encodeUrl [this url] url)
(defn -encodeRedirectUrl [this url] url)
