(ns com.calrerel.clj.grid.lib.grid.webapp.filter-registration
  "Implementation of webapp.FilterRegistration (prefix -) and FilterRegistration$Dynamic
  (prefix dyn-, falling back to FilterRegistration): the registration of a filter that a
  ServletContextWrapper keeps.")

(defn -init [] [[] (atom {})])

(defn -postConstructHandler [this context attributes]
  (swap! (.state this) assoc :context context :attributes attributes
         :init-parameters {} :url-patterns [] :servlet-names []))

(defn -getName [this]
  (:name (:attributes @(.state this))))

(defn -getClassName [this]
  (:class-name (:attributes @(.state this))))

;; init parameters

(defn -setInitParameter [this name value]
  (if (contains? (:init-parameters @(.state this)) name)
    false
    (do (swap! (.state this) assoc-in [:init-parameters name] value)
        true)))

(defn -setInitParameters [this parameters]
  (let [taken (set (filter (:init-parameters @(.state this)) (keys parameters)))]
    (when (empty? taken)
      (swap! (.state this) update :init-parameters into parameters))
    taken))

(defn -getInitParameter [this name]
  (get-in @(.state this) [:init-parameters name]))

(defn -getInitParameters [this]
  (:init-parameters @(.state this)))

;; mappings

(defn- add-mapping [this kind dispatcher-types match-after values]
  (swap! (.state this) update kind into values)
  (.addFilterMap (:context @(.state this))
                 {:filter-name (-getName this) kind (vec values) :dispatcher-types dispatcher-types}
                 match-after))

(defn -addMappingForUrlPatterns [this dispatcher-types match-after url-patterns]
  (add-mapping this :url-patterns dispatcher-types match-after url-patterns))

(defn -addMappingForServletNames [this dispatcher-types match-after servlet-names]
  (add-mapping this :servlet-names dispatcher-types match-after servlet-names))

(defn -getUrlPatternMappings [this]
  (:url-patterns @(.state this)))

(defn -getServletNameMappings [this]
  (:servlet-names @(.state this)))

(defn dyn-setAsyncSupported [this async-supported]
  (swap! (.state this) assoc :async-supported async-supported))
